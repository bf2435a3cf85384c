package ru.belnorex.screens.feed.detail;

/**
 * Puts the presenter into the activity's package-private field.
 */
public final class DetailViewMembersInjector implements a.b<DetailFeedItemActivityView> {
    private final javax.a.a_2<DetailPresenter> presenterProvider;

    public DetailViewMembersInjector(final javax.a.a_2<DetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.b<DetailFeedItemActivityView> create(final javax.a.a_2<DetailPresenter> presenterProvider) {
        return new DetailViewMembersInjector(presenterProvider);
    }

    @Override
    public void a(final DetailFeedItemActivityView instance) {
        // Fails fast instead of leaving a null view half-injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Every injection takes whatever presenterProvider returns at that moment.
        instance.presenter = presenterProvider.a();
    }
}
