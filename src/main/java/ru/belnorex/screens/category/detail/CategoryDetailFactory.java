/*
 * Supplies DetailCategoryPresenter instances to Dagger. It holds one Provider per constructor
 * argument plus a MembersInjector. Each get() pulls a value from every provider, constructs the
 * presenter, then runs member injection on it before returning it. The category id reaches the
 * presenter through a Provider<Long>, which CategoryIdFactory in this package can fill from a
 * CategoryIdHolder. create() is a static shortcut to the constructor.
 */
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
 * Builds a new DetailCategoryPresenter on every get() call, with no caching.
 */
public final class CategoryDetailFactory implements Factory<DetailCategoryPresenter> {

    /**
     * Runs field and method injection on each presenter after its constructor has finished, so
     * injected members see constructor-set state.
     */
    private final MembersInjector<DetailCategoryPresenter> membersInjector;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<Analytics> analyticsProvider;
    private final Provider<FeedRepository> feedRepositoryProvider;
    private final Provider<ScreenNavigator> navigatorProvider;
    private final Provider<Long> categoryIdProvider;
    private final Provider<ErrorHandler> errorHandlerProvider;

    public CategoryDetailFactory(MembersInjector<DetailCategoryPresenter> membersInjector,
                                 Provider<SchedulerProvider> schedulerProvider,
                                 Provider<Analytics> analyticsProvider,
                                 Provider<FeedRepository> feedRepositoryProvider,
                                 Provider<ScreenNavigator> navigatorProvider,
                                 Provider<Long> categoryIdProvider,
                                 Provider<ErrorHandler> errorHandlerProvider) {
        // Java assert statements are checked only when assertions are enabled. Otherwise a null
        // provider is stored here and fails later inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert feedRepositoryProvider != null;
        this.feedRepositoryProvider = feedRepositoryProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert categoryIdProvider != null;
        this.categoryIdProvider = categoryIdProvider;
        assert errorHandlerProvider != null;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public DetailCategoryPresenter get() {
        // Provider arguments are evaluated left to right, so the scheduler is resolved first and
        // the error handler last. The scoping of those providers decides whether dependency
        // instances are shared between presenters.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DetailCategoryPresenter(schedulerProvider.get(), analyticsProvider.get(), feedRepositoryProvider.get(), navigatorProvider.get(), categoryIdProvider.get(), errorHandlerProvider.get()));
    }

    /**
     * Returns the Factory interface type, so callers depend only on get().
     */
    public static Factory<DetailCategoryPresenter> create(MembersInjector<DetailCategoryPresenter> membersInjector, Provider<SchedulerProvider> schedulerProvider, Provider<Analytics> analyticsProvider, Provider<FeedRepository> feedRepositoryProvider, Provider<ScreenNavigator> navigatorProvider, Provider<Long> categoryIdProvider, Provider<ErrorHandler> errorHandlerProvider) {
        return new CategoryDetailFactory(membersInjector, schedulerProvider, analyticsProvider, feedRepositoryProvider, navigatorProvider, categoryIdProvider, errorHandlerProvider);
    }
}
