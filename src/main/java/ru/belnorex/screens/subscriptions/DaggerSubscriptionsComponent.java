/*
 * Assembles the object graph for the subscriptions screen and uses it to fill
 * SubscriptionsFragment's presenter field. Builder.build checks the required inputs and hands them
 * to initialize. initialize turns them into a chain of providers in dependency order: app-level
 * services read from AppComponent, the screen's activity-scoped helpers, the error handler, and
 * finally the presenter. inject then runs the fragment's members injector, which takes the
 * presenter from that chain.
 */
package ru.belnorex.screens.subscriptions;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.belnorex.base.ActivityProvider;
import ru.belnorex.app.di.AppComponent;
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

public final class DaggerSubscriptionsComponent implements SubscriptionsComponent {
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<ActivityProvider> activityProvider;

  private Provider<ScreenNavigator> navigatorProvider;

  private Provider<SnackbarHelper> snackbarHelperProvider;

  private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<SubscriptionsPresenter> presenterProvider;

  private MembersInjector<SubscriptionsFragment> injector;

  private DaggerSubscriptionsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider field must be assigned before any factory that takes it, because create receives
   * the field's value at that moment; reordering these steps would hand null to a later factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The three anonymous factories below hold the builder's AppComponent and ask it again on
    // every get(), without caching; a null answer throws NullPointerException with the message
    // shown.
    this.schedulerProvider =
        new Factory<SchedulerProvider>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SchedulerProvider get() {
            return provideSchedulerProvider();
          }

          public SchedulerProvider provideSchedulerProvider() {
            return Preconditions.checkNotNull(
                appComponent.getSchedulerProvider(),
                "Cannot return null from a non-@Nullable component method");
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
                appComponent.getAnalytics(),
                "Cannot return null from a non-@Nullable component method");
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
                appComponent.getFeedRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck.provider caches the first value it produces, so this ActivityProvider, the
    // snackbar helper, both error handlers and the presenter each exist once per component
    // instance.
    this.activityProvider = DoubleCheck.provider(FragmentModule_ProvidePresenterFactory.create(builder.fragmentModule));

    // Unlike its neighbours this provider is not wrapped in DoubleCheck; within this component it
    // is read only when the cached presenter is first created.
    this.navigatorProvider = NavigatorFactory.create(activityProvider);

    this.snackbarHelperProvider = DoubleCheck.provider(SnackbarHelperFactory.create(activityProvider));

    this.defaultErrorHandlerProvider = DoubleCheck.provider(
        DefaultErrorHandlerFactory.create(MembersInjectors.<DefaultErrorHandler>noOp(), snackbarHelperProvider));

    this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(
        builder.errorHandlerModule, defaultErrorHandlerProvider));

    // Because the presenter provider is cached, every fragment injected through the same component
    // receives the same SubscriptionsPresenter.
    this.presenterProvider =
        DoubleCheck.provider(
            SubscriptionPresenterFactory.create(
                MembersInjectors.<SubscriptionsPresenter>noOp(),
                schedulerProvider,
                analyticsProvider,
                feedRepositoryProvider,
                navigatorProvider,
                errorHandlerProvider));

    this.injector = SubscriptionsFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SubscriptionsFragment fragment) {
    injector.injectMembers(fragment);
  }

  /**
   * Collects the modules and parent component; build refuses to proceed without a FragmentModule
   * or AppComponent and substitutes a fresh ErrorHandlerModule when none is held.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ErrorHandlerModule errorHandlerModule;

    private AppComponent appComponent;

    private Builder() {}

    public SubscriptionsComponent build() {
      // Throws IllegalStateException naming the missing class; the setters already reject null
      // arguments through Preconditions.checkNotNull, so this is reached only when the setter was
      // never called.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (errorHandlerModule == null) {

        this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Each build call creates a separate component with its own cached instances.
      return new DaggerSubscriptionsComponent(this);
    }

    public Builder setFragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
