/*
 * Creates LanguagePresenter instances for the component. Each get() pulls a value from each of the
 * four providers, constructs the presenter with them, and runs the members injector on the result
 * before returning it. The component wraps this factory in DoubleCheck, so it is called once per
 * component.
 */
package ru.belnorex.screens.language;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;

public final class LanguagePresenterFactory implements Factory<LanguagePresenter>
{
	private final MembersInjector<LanguagePresenter> membersInjector;
	private final Provider<SchedulerProvider> schedulerProvider;
	private final Provider<Analytics> analyticsProvider;
	private final Provider<AuthRepository> authRepositoryProvider;
	private final Provider<ErrorHandler> errorHandlerProvider;

	public LanguagePresenterFactory(MembersInjector<LanguagePresenter> membersInjector,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<Analytics> analyticsProvider,
			Provider<AuthRepository> authRepositoryProvider,
			Provider<ErrorHandler> errorHandlerProvider
	)
	{
		// The asserts check for null providers only when JVM assertions are enabled; otherwise a
		// null shows up later as a NullPointerException in createPresenter.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert schedulerProvider != null;
		this.schedulerProvider = schedulerProvider;
		assert analyticsProvider != null;
		this.analyticsProvider = analyticsProvider;
		assert authRepositoryProvider != null;
		this.authRepositoryProvider = authRepositoryProvider;
		assert errorHandlerProvider != null;
		this.errorHandlerProvider = errorHandlerProvider;
	}

	@Override public LanguagePresenter get()
	{
		return createPresenter();
	}

	public LanguagePresenter createPresenter()
	{
		// Providers are called in constructor-argument order. The component passes a no-op
		// injector, so the presenter is returned exactly as constructed.
		return MembersInjectors.injectMembers(
				membersInjector,
				new LanguagePresenter(schedulerProvider.get(), analyticsProvider.get(), authRepositoryProvider.get(), errorHandlerProvider.get())
		);
	}

	/**
	 * Static entry point used by the component; it is equivalent to calling the constructor.
	 */
	public static Factory<LanguagePresenter> create(MembersInjector<LanguagePresenter> membersInjector,
			Provider<SchedulerProvider> schedulerProvider,
			Provider<Analytics> analyticsProvider,
			Provider<AuthRepository> authRepositoryProvider,
			Provider<ErrorHandler> errorHandlerProvider
	)
	{
		return new LanguagePresenterFactory(membersInjector, schedulerProvider, analyticsProvider, authRepositoryProvider,
				errorHandlerProvider);
	}
}
