/*
 * Wires the dependency graph for CategoryFragment. The Builder requires an AppComponent and a
 * FragmentModule and creates a default ErrorHandlerModule. initialize then builds providers in
 * dependency order. App-level services are fetched from the AppComponent on each get. The activity
 * provider, snackbar helper, both error handlers and the presenter are wrapped in DoubleCheck, so
 * each is created once per component; the navigator provider is not wrapped here. inject hands the
 * fragment to a members injector backed by the cached presenter provider.
 */
package ru.belnorex.screens.category.presenter;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.fragment.FragmentModule;
import ru.belnorex.fragment.FragmentModule_ProvidePresenterFactory;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.DefaultErrorHandler;
import ru.belnorex.screens.errors.DefaultErrorHandlerFactory;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.errors.ErrorHandlerFactory;
import ru.belnorex.screens.errors.ErrorHandlerModule;
import ru.belnorex.screens.snackbar.SnackbarHelper;
import ru.belnorex.screens.snackbar.SnackbarHelperFactory;
import ru.belnorex.screens.utils.NavigatorFactory;
import ru.belnorex.screens.utils.ScreenNavigator;

public final class DaggerCategoryComponent implements CategoryComponent {
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<ActivityProvider> activityProvider;

  private Provider<ScreenNavigator> navigatorProvider;

  private Provider<SnackbarHelper> snackbarHelperProvider;

  private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<SearchPresenter> presenterProvider;

  private MembersInjector<CategoryFragment> membersInjector;

  private DaggerCategoryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.schedulerProvider =
        new Factory<SchedulerProvider>() {
          // Each anonymous factory captures builder.appComponent once, but its get asks the
          // AppComponent again on every call, so nothing is cached at this level.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SchedulerProvider get() {
            return provideSchedulerProvider();
          }

          public SchedulerProvider provideSchedulerProvider() {
            // checkNotNull throws a NullPointerException with this message if the AppComponent
            // returns null.
            return Preconditions.checkNotNull(
                appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.analyticsProvider =
        new Factory<Analytics>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Analytics get() {
            return provideAnalytics();
          }

          public Analytics provideAnalytics() {
            return Preconditions.checkNotNull(
                appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.feedRepositoryProvider =
        new Factory<FeedRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public FeedRepository get() {
            return provideFeedRepository();
          }

          public FeedRepository provideFeedRepository() {
            return Preconditions.checkNotNull(
                appComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first result, so the navigator, snackbar helper and everything built
    // on them share one ActivityProvider.
    this.activityProvider =
        DoubleCheck.provider(FragmentModule_ProvidePresenterFactory.create(builder.fragmentModule));

    this.navigatorProvider = NavigatorFactory.create(activityProvider);

    this.snackbarHelperProvider = DoubleCheck.provider(SnackbarHelperFactory.create(activityProvider));

    // This reads snackbarHelperProvider, so that field must be assigned first. Moving the
    // assignments around would hand a null provider to the factory.
    this.defaultErrorHandlerProvider =
        DoubleCheck.provider(
            DefaultErrorHandlerFactory.create(
                MembersInjectors.noOp(), snackbarHelperProvider));

    // ErrorHandlerFactory receives the module, which is the default one created in build, together
    // with the cached default handler provider.
    this.errorHandlerProvider =
        DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, defaultErrorHandlerProvider));

    // Wrapped in DoubleCheck so the component holds one SearchPresenter, even though
    // CategoryPresenterFactory.get builds a new one on each call.
    this.presenterProvider =
        DoubleCheck.provider(
            CategoryPresenterFactory.create(
                MembersInjectors.noOp(),
                schedulerProvider,
                analyticsProvider,
                feedRepositoryProvider,
                navigatorProvider,
                snackbarHelperProvider,
                errorHandlerProvider));

    this.membersInjector = SearchPresenterMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CategoryFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ErrorHandlerModule errorHandlerModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * fragmentModule and appComponent are required and build throws IllegalStateException if
     * either is missing. errorHandlerModule has no setter on this Builder, so it is always the
     * default instance.
     */
    public CategoryComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (errorHandlerModule == null) {
        this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoryComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument fails here through checkNotNull rather than later in build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
