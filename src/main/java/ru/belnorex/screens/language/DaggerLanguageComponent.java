/*
 * Builds the object graph for the language screen and injects a LanguagePresenter into
 * LanguageActivityView. Builder collects an AppComponent and a ScreenModule, and build() checks
 * both before creating the component, whose constructor wires every provider once in initialize.
 * The scheduler, analytics and auth-repository providers ask AppComponent again on each get(). The
 * presenter, error-handler, snackbar and activity providers are wrapped in DoubleCheck, so each
 * returns one cached instance per component. inject() then hands the view to the members injector,
 * which sets its presenter field.
 */
package ru.belnorex.screens.language;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.base.ActivityProvider;
import ru.belnorex.activity.ScreenModule;
import ru.belnorex.activity.ScreenModule_ProvidePresenterFactory;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.DefaultErrorHandler;
import ru.belnorex.screens.errors.DefaultErrorHandlerFactory;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.errors.ErrorHandlerFactory;
import ru.belnorex.screens.errors.ErrorHandlerModule;
import ru.belnorex.screens.snackbar.SnackbarHelper;
import ru.belnorex.screens.snackbar.SnackbarHelperFactory;

public final class DaggerLanguageComponent implements LanguageComponent
{
	private MembersInjector<LanguageActivityView> membersInjector;
	private Provider<LanguagePresenter> presenterProvider;
	private Provider<SchedulerProvider> schedulerProvider;
	private Provider<Analytics> analyticsProvider;
	private Provider<AuthRepository> authRepositoryProvider;
	private Provider<ErrorHandler> errorHandlerProvider;
	private Provider<DefaultErrorHandler> defaultErrorHandlerProvider;
	private Provider<ActivityProvider> activityProvider;
	private Provider<SnackbarHelper> snackbarHelperProvider;

	private DaggerLanguageComponent(Builder builder)
	{
		assert builder != null;
		initialize(builder);
	}

	public static Builder builder()
	{
		return new Builder();
	}

	@SuppressWarnings("unchecked")
	private void initialize(final Builder builder)
	{
		// Each AppComponent-backed factory captures builder.appComponent when created and calls
		// the component on every get(). A null result throws NullPointerException with this
		// message instead of reaching the presenter.
		this.schedulerProvider = new Factory<SchedulerProvider>()
		{
			private final AppComponent appComponent = builder.appComponent;

			@Override public SchedulerProvider get()
			{
				return Preconditions.checkNotNull(
						appComponent.getSchedulerProvider(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.analyticsProvider = new Factory<Analytics>()
		{
			private final AppComponent appComponent = builder.appComponent;

			@Override public Analytics get()
			{
				return Preconditions.checkNotNull(
						appComponent.getAnalytics(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		this.authRepositoryProvider = new Factory<AuthRepository>()
		{
			private final AppComponent appComponent = builder.appComponent;

			@Override public AuthRepository get()
			{
				return Preconditions.checkNotNull(
						appComponent.getAuthRepository(),
						"Cannot return null from a non-@Nullable component method"
				);
			}
		};
		// DoubleCheck memoizes: the first get() creates the value and later calls return the same
		// object, so the helpers and handlers built on it share single instances.
		this.activityProvider = DoubleCheck.provider(
				ScreenModule_ProvidePresenterFactory.create(builder.screenModule));
		this.snackbarHelperProvider = DoubleCheck.provider(SnackbarHelperFactory.create(activityProvider));
		// With a no-op members injector, nothing is injected into DefaultErrorHandler after it is
		// constructed; the snackbar helper is the only provider handed to its factory.
		this.defaultErrorHandlerProvider = DoubleCheck.provider(DefaultErrorHandlerFactory.create(
				MembersInjectors.<DefaultErrorHandler>noOp(),
				snackbarHelperProvider
		));
		// errorHandlerModule is never null here because build() fills in a default.
		this.errorHandlerProvider = DoubleCheck.provider(ErrorHandlerFactory.create(
				builder.errorHandlerModule,
				defaultErrorHandlerProvider
		));
		// Providers must be set up in dependency order. presenterProvider reads the four providers
		// above, so moving this earlier would pass null providers, which trips the factory's
		// asserts when assertions are enabled.
		this.presenterProvider = DoubleCheck.provider(LanguagePresenterFactory.create(
				MembersInjectors.<LanguagePresenter>noOp(),
				schedulerProvider,
				analyticsProvider,
				authRepositoryProvider,
				errorHandlerProvider
		));
		// The injector holds the memoized presenter provider, so repeated inject calls on this
		// component give views the same LanguagePresenter.
		this.membersInjector = LanguageActivityViewMembersInjector.create(presenterProvider);
	}

	@Override public void inject(LanguageActivityView view)
	{
		membersInjector.injectMembers(view);
	}

	/**
	 * Both setters reject null at once via Preconditions.checkNotNull, and build() throws
	 * IllegalStateException for a module or component that was never set.
	 */
	public static final class Builder
	{
		private AppComponent appComponent;
		private ScreenModule screenModule;
		private ErrorHandlerModule errorHandlerModule;

		private Builder()
		{
		}

		/**
		 * screenModule and appComponent are required. The Builder has no setter for errorHandlerModule, so it
		 * is always a fresh ErrorHandlerModule.
		 */
		public LanguageComponent build()
		{
			// A missing ScreenModule is checked before a missing AppComponent, so with neither set
			// the message names ScreenModule.
			if (screenModule == null)
			{
				throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
			}
			if (errorHandlerModule == null)
			{
				this.errorHandlerModule = new ErrorHandlerModule();
			}
			if (appComponent == null)
			{
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerLanguageComponent(this);
		}

		public Builder screenModule(ScreenModule screenModule)
		{
			this.screenModule = Preconditions.checkNotNull(screenModule);
			return this;
		}

		public Builder appComponent(AppComponent appComponent)
		{
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
}
