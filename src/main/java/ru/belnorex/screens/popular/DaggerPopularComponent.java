/*
 * Wires the popular screen's objects together and puts a presenter into PopularActivityView. The
 * Builder collects a ScreenModule and an AppComponent, and the constructor then runs initialize
 * once. That method chains providers: app-level services come from AppComponent, the screen's
 * activity feeds the navigator and the snackbar helper, the snackbar helper feeds the error
 * handlers, and all of these feed the presenter. inject then gives the view the presenter from
 * that chain, so each component instance yields one presenter.
 */
package ru.belnorex.screens.popular;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.activity.ScreenModule;
import ru.belnorex.activity.ScreenModule_ProvidePresenterFactory;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;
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

public final class DaggerPopularComponent implements PopularComponent {
  /**
   * Each provider field is assigned once in initialize and is read only by the providers built
   * after it there.
   */
  private Provider<SchedulerProvider> schedulerProvider;
  private Provider<Analytics> analyticsProvider;
  private Provider<FeedRepository> feedRepositoryProvider;
  private Provider<AuthRepository> authRepositoryProvider;
  private Provider<ScreenNavigator> screenNavigatorProvider;
  private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;
  private Provider<ErrorHandler> errorHandlerProvider;
  private Provider<PopularPresenter> presenterProvider;
  private MembersInjector<PopularActivityView> membersInjector;
  private Provider<ActivityProvider> activityProvider;
  private Provider<SnackbarHelper> snackbarHelperProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked the required
   * modules.
   */
  private DaggerPopularComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The four app-level providers below do not cache: every get() asks appComponent again and
    // throws a NullPointerException with the given message if it returns null.
    this.schedulerProvider = new Factory<SchedulerProvider>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public SchedulerProvider get() {
        return Preconditions.checkNotNull(appComponent.getSchedulerProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.analyticsProvider = new Factory<Analytics>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public Analytics get() {
        return Preconditions.checkNotNull(appComponent.getAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.feedRepositoryProvider = new Factory<FeedRepository>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public FeedRepository get() {
        return Preconditions.checkNotNull(appComponent.getFeedRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.authRepositoryProvider = new Factory<AuthRepository>(){
      private final AppComponent appComponent = builder.appComponent;
      @Override
      public AuthRepository get() {
        return Preconditions.checkNotNull(appComponent.getAuthRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // DoubleCheck caches the first value, so the navigator and the snackbar helper share one
    // activity for the life of this component.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ScreenModule_ProvidePresenterFactory.create(builder.screenModule));
    // The navigator factory is not wrapped in DoubleCheck, so each get() on it goes back to that
    // factory.
    this.screenNavigatorProvider = NavigatorFactory.create(activityProvider);
    this.snackbarHelperProvider = dagger.internal.DoubleCheck.provider(SnackbarHelperFactory.create(activityProvider));
    // Order matters: the default error handler needs the snackbar helper, and the error handler
    // needs the default error handler.
    // A field still null here would be captured as null.
    this.defaultErrorHandlerProvider = dagger.internal.DoubleCheck.provider(DefaultErrorHandlerFactory.create(MembersInjectors.noOp(), snackbarHelperProvider));
    this.errorHandlerProvider = dagger.internal.DoubleCheck.provider(ErrorHandlerFactory.create(builder.errorHandlerModule, defaultErrorHandlerProvider));
    // Cached, so repeated inject calls on this component hand out the same presenter, while a new
    // component gives a new one.
    this.presenterProvider = dagger.internal.DoubleCheck.provider(PopularPresenterFactory.create(MembersInjectors.noOp(), schedulerProvider, analyticsProvider, feedRepositoryProvider, authRepositoryProvider, screenNavigatorProvider, errorHandlerProvider));
    // Built last because it needs the finished presenter provider.
    this.membersInjector = PopularViewMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(PopularActivityView view) {
    membersInjector.injectMembers(view);
  }

  public static final class Builder {
    private ScreenModule screenModule;
    private ErrorHandlerModule errorHandlerModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * screenModule and appComponent must be set, or build throws IllegalStateException naming the
     * missing class. errorHandlerModule is filled with a new ErrorHandlerModule when it is unset.
     */
    public PopularComponent build() {
      if (screenModule == null) {
        throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
      }
      if (errorHandlerModule == null) {
        this.errorHandlerModule = new ErrorHandlerModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPopularComponent(this);
    }

    /**
     * Rejects null at once through checkNotNull, so a null module fails here rather than in build.
     */
    public Builder setScreenModule(ScreenModule screenModule) {
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }

    /**
     * Same null check as setScreenModule; the stored component backs the four app-level providers.
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

}
