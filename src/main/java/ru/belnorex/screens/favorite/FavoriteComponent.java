/*
 * Dagger wiring that builds the favorites screen's presenter and injects it into FavoriteFragment.
 * The Builder collects an AppComponent and a FragmentModule, then initialize chains the providers.
 * The scheduler, analytics and repository come from the AppComponent. The activity provider,
 * snackbar helper, both error handlers and the presenter are wrapped in DoubleCheck, so each is
 * created once per component. inject passes the fragment to a members injector, which sets the
 * fragment's presenter field from that cached provider.
 */
package ru.belnorex.screens.favorite;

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
import ru.belnorex.modules.feed.repository.FeedRepository;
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

public final class FavoriteComponent implements FavoriteScreenComponent {
  /**
   * Fills FavoriteFragment's presenter field; it does not inject the presenter itself.
   */
  private MembersInjector<FavoriteFragment> membersInjector;

  private Provider<ActivityProvider> activityProvider;

  private Provider<ScreenNavigator> screenNavigatorProvider;

  private Provider<SnackbarHelper> snackbarHelperProvider;

  private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;

  private Provider<ErrorHandler> errorHandlerProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<Analytics> analyticsProvider;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<FavoritePresenter> favoritePresenterProvider;

  private FavoriteComponent(Builder builder) {  
    // The assert runs only when assertions are enabled. build() is what guarantees the builder
    // holds the required modules.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Each of these three app-level providers asks the AppComponent again on every get() and
    // throws if it returns null. None of them is cached here.
    this.schedulerProvider =
      new Factory<SchedulerProvider>() {
        // The AppComponent is copied into a field when the provider is built, so the provider does
        // not read the builder again.
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public SchedulerProvider get() {  
          SchedulerProvider provider = (this.appComponent.getSchedulerProvider());
          if (provider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provider;
        }
      };

    this.analyticsProvider =
      new Factory<Analytics>() {
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public Analytics get() {  
          Analytics provider = (this.appComponent.getAnalytics());
          if (provider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provider;
        }
      };

    this.feedRepositoryProvider =
      new Factory<FeedRepository>() {
        private final AppComponent appComponent = builder.appComponent;
        @Override
        public FeedRepository get() {  
          FeedRepository provider = (this.appComponent.getPostsRepository());
          if (provider == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
          }
          return provider;
        }
      };

    // Built first and memoized, because every activity-dependent provider below is created from
    // this field and would receive null if it were unassigned.
    this.activityProvider = DoubleCheck.provider(FragmentModule_ProvidePresenterFactory.create(builder.fragmentModule));

    // Not wrapped in DoubleCheck, unlike its neighbours. It is read only when the cached presenter
    // is first built.
    this.screenNavigatorProvider = NavigatorFactory.create(activityProvider);

    this.snackbarHelperProvider = DoubleCheck.provider(SnackbarHelperFactory.create(activityProvider));

    // The noOp injector adds nothing beyond the constructor. The handler gets the memoized
    // snackbar helper.
    this.defaultErrorHandlerProvider = DoubleCheck.provider(DefaultErrorHandlerFactory.create(MembersInjectors.<DefaultErrorHandler>noOp(), snackbarHelperProvider));

    // The screen's ErrorHandler comes from the error-handler module applied to the default
    // handler.
    this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, defaultErrorHandlerProvider));

    // The presenter gets all five dependencies and is cached, so repeated inject calls on this
    // component hand out the same instance.
    this.favoritePresenterProvider = DoubleCheck.provider(FavoritePresenter_Factory.create(MembersInjectors.<FavoritePresenter>noOp(), schedulerProvider, analyticsProvider, feedRepositoryProvider, screenNavigatorProvider, errorHandlerProvider));

    this.membersInjector = FavoritePresenter_MembersInjector.create(favoritePresenterProvider);
  }

  @Override
  public void inject(FavoriteFragment activity) {  
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private FragmentModule fragmentModule;

    private ErrorHandlerModule errorHandlerModule;

    private AppComponent appComponent;

    private Builder() {  
    }

    public FavoriteScreenComponent build() {  
      // fragmentModule and appComponent are required and are checked here. The builder has no
      // setter for errorHandlerModule, so it is always created with its no-arg constructor.
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (this.errorHandlerModule == null) {
        this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new FavoriteComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {  
      // A null module is rejected at set time rather than at build.
      this.fragmentModule = (Preconditions.checkNotNull(fragmentModule));
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {  
      this.appComponent = (Preconditions.checkNotNull(appComponent));
      return this;
    }
  }
}
