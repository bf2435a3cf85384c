/*
 * Dagger factory that builds SearchPresenter from six providers. get resolves each provider at
 * call time, passes the results to the constructor in a fixed order, and then runs the members
 * injector on the new instance. Every get call makes a new presenter; DaggerCategoryComponent
 * wraps this factory in DoubleCheck so that only one is shared. The static create method is the
 * entry point the component uses.
 */
package ru.belnorex.screens.category.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.snackbar.SnackbarHelper;
import ru.belnorex.screens.utils.ScreenNavigator;

public final class CategoryPresenterFactory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> presenterMembersInjector;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<FeedRepository> repositoryProvider;

  private final Provider<ScreenNavigator> navigatorProvider;

  private final Provider<SnackbarHelper> snackbarHelperProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public CategoryPresenterFactory(
      MembersInjector<SearchPresenter> presenterMembersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> repositoryProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<SnackbarHelper> snackbarHelperProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    // These asserts only run when the runtime has assertions enabled, so a null provider is
    // otherwise not rejected at this point.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert snackbarHelperProvider != null;
    this.snackbarHelperProvider = snackbarHelperProvider;
    assert errorHandlerProvider != null;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SearchPresenter get() {
    // Returns a new instance on every call; any caching is left to the provider that wraps this
    // factory.
    return createPresenter();
  }

  public SearchPresenter createPresenter() {
    // injectMembers runs the injector on the new instance and returns that instance. With
    // MembersInjectors.noOp, which the component passes, nothing extra is injected.
    return MembersInjectors.injectMembers(
        presenterMembersInjector,
        new SearchPresenter(
            schedulerProvider.get(),
            analyticsProvider.get(),
            repositoryProvider.get(),
            navigatorProvider.get(),
            snackbarHelperProvider.get(),
            errorHandlerProvider.get()));
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> presenterMembersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<Analytics> analyticsProvider,
      Provider<FeedRepository> repositoryProvider,
      Provider<ScreenNavigator> navigatorProvider,
      Provider<SnackbarHelper> snackbarHelperProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new CategoryPresenterFactory(
            presenterMembersInjector,
            schedulerProvider,
            analyticsProvider,
            repositoryProvider,
            navigatorProvider,
            snackbarHelperProvider,
            errorHandlerProvider);
  }
}
