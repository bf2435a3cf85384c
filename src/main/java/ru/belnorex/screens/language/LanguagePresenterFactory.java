package ru.belnorex.screens.language;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;

/**
 * Builds a new presenter on each get(). The component wraps this in DoubleCheck to reuse a single
 * instance.
 */
public final class LanguagePresenterFactory implements Factory<LanguagePresenter>
{
	private final MembersInjector<LanguagePresenter> membersInjector;
	private final Provider<SchedulerProvider> repositoryProvider;
	private final Provider<Analytics> apiProvider;
	private final Provider<AuthRepository> storeProvider;
	private final Provider<ErrorHandler> stateProvider;

	public LanguagePresenterFactory(MembersInjector<LanguagePresenter> membersInjector,
			Provider<SchedulerProvider> repositoryProvider,
			Provider<Analytics> apiProvider,
			Provider<AuthRepository> storeProvider,
			Provider<ErrorHandler> stateProvider
	)
	{
		// These asserts run only when assertions are enabled. Otherwise a null provider is stored
		// as is and fails on first use.
		assert membersInjector != null;
		this.membersInjector = membersInjector;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
		assert apiProvider != null;
		this.apiProvider = apiProvider;
		assert storeProvider != null;
		this.storeProvider = storeProvider;
		assert stateProvider != null;
		this.stateProvider = stateProvider;
	}

	@Override public LanguagePresenter get()
	{
		return createPresenter();
	}

	/**
	 * Each call pulls all four dependencies from their providers, then runs the members injector
	 * on the new presenter.
	 */
	public LanguagePresenter createPresenter()
	{
		return MembersInjectors.injectMembers(
				membersInjector,
				new LanguagePresenter(repositoryProvider.get(), apiProvider.get(), storeProvider.get(), stateProvider.get())
		);
	}

	public static Factory<LanguagePresenter> create(MembersInjector<LanguagePresenter> membersInjector,
			Provider<SchedulerProvider> repositoryProvider,
			Provider<Analytics> apiProvider,
			Provider<AuthRepository> storeProvider,
			Provider<ErrorHandler> stateProvider
	)
	{
		return new LanguagePresenterFactory(membersInjector, repositoryProvider, apiProvider, storeProvider,
				stateProvider);
	}
}
