/*
 * Builds the RxErrorAdapterFactory that NetworkModule passes to Retrofit as its call adapter
 * factory, from a Navigator and an AuthRepository resolved on first use. Each get() creates a
 * fresh instance. DoubleCheck.lazy looks up the repository only when the error handling first
 * needs it, then reuses it.
 */
package ru.belnorex.modules.network;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.belnorex.modules.auth.AuthRepository;

public final class ErrorAdapterProvider implements Factory<RxErrorAdapterFactory> {
  private final MembersInjector<RxErrorAdapterFactory> membersInjector;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AuthRepository> authRepositoryProvider;

  public ErrorAdapterProvider(
      MembersInjector<RxErrorAdapterFactory> membersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert authRepositoryProvider != null;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  /**
   * The factory is constructed first and membersInjector then fills any injected members; nothing
   * is cached, so two calls give two factories with separate retry lists.
   */
  @Override
  public RxErrorAdapterFactory get() {
    // The constructor takes a Lazy<AuthRepository>, so authRepositoryProvider goes through
    // DoubleCheck.lazy instead of being called here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RxErrorAdapterFactory(
            navigatorProvider.get(), DoubleCheck.lazy(authRepositoryProvider)));
  }

  /**
   * Static entry point that takes the same arguments as the constructor.
   */
  public static Factory<RxErrorAdapterFactory> create(
      MembersInjector<RxErrorAdapterFactory> membersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ErrorAdapterProvider(membersInjector, navigatorProvider, authRepositoryProvider);
  }
}
