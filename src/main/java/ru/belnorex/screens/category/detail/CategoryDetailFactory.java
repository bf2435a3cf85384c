package ru.belnorex.screens.category.detail;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Builds a new DetailCategoryPresenter on every get() call, with no caching. Field names do not
 * match the types they provide, so go by the declared types when wiring.
 */
public final class CategoryDetailFactory implements Factory<DetailCategoryPresenter> {

    private final MembersInjector<DetailCategoryPresenter> membersInjector;
    private final Provider<SchedulerProvider> channelsProvider;
    private final Provider<Analytics> itemProvider;
    private final Provider<FeedRepository> subscriptionProvider;
    private final Provider<ScreenNavigator> resourcesProvider;
    private final Provider<Long> categoryIdProvider;
    private final Provider<ErrorHandler> sessionProvider;

    public CategoryDetailFactory(MembersInjector<DetailCategoryPresenter> membersInjector,
                                 Provider<SchedulerProvider> channelsProvider,
                                 Provider<Analytics> itemProvider,
                                 Provider<FeedRepository> subscriptionProvider,
                                 Provider<ScreenNavigator> resourcesProvider,
                                 Provider<Long> categoryIdProvider,
                                 Provider<ErrorHandler> sessionProvider) {
        // These null checks run only when assertions are enabled with -ea. Without that flag, a
        // null provider fails later, inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert channelsProvider != null;
        this.channelsProvider = channelsProvider;
        assert itemProvider != null;
        this.itemProvider = itemProvider;
        assert subscriptionProvider != null;
        this.subscriptionProvider = subscriptionProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert categoryIdProvider != null;
        this.categoryIdProvider = categoryIdProvider;
        assert sessionProvider != null;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public DetailCategoryPresenter get() {
        // Constructor arguments are pulled from the providers in this order. Members injection
        // runs on the built instance only after the constructor returns.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DetailCategoryPresenter(channelsProvider.get(), itemProvider.get(), subscriptionProvider.get(), resourcesProvider.get(), categoryIdProvider.get(), sessionProvider.get()));
    }

    /**
     * Static entry point for obtaining the factory; the arguments are passed through unchanged and
     * in the same order.
     */
    public static Factory<DetailCategoryPresenter> create(MembersInjector<DetailCategoryPresenter> membersInjector, Provider<SchedulerProvider> channelsProvider, Provider<Analytics> itemProvider, Provider<FeedRepository> subscriptionProvider, Provider<ScreenNavigator> resourcesProvider, Provider<Long> categoryIdProvider, Provider<ErrorHandler> sessionProvider) {
        return new CategoryDetailFactory(membersInjector, channelsProvider, itemProvider, subscriptionProvider, resourcesProvider, categoryIdProvider, sessionProvider);
    }
}
