/*
 * Injection for the detail activity: each injectMembers call sets the activity's package-private
 * presenter field from the given provider. A null target is rejected with NullPointerException,
 * while the constructor's null check is an assert that is active only when assertions are enabled.
 */
package ru.belnorex.screens.feed.detail;

public final class DetailViewMembersInjector implements dagger.MembersInjector<DetailFeedItemActivityView> {
    private final javax.inject.Provider<DetailPresenter> presenterProvider;

    public DetailViewMembersInjector(final javax.inject.Provider<DetailPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<DetailFeedItemActivityView> create(final javax.inject.Provider<DetailPresenter> presenterProvider) {
        return new DetailViewMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(final DetailFeedItemActivityView instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
