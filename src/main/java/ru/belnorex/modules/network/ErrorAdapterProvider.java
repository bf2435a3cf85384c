package ru.belnorex.modules.network;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.belnorex.modules.auth.AuthRepository;

/**
 * Dagger factory. Each get() builds a new RxErrorAdapterFactory and then injects its members.
 */
public final class ErrorAdapterProvider implements Factory<RxErrorAdapterFactory> {
  private final MembersInjector<RxErrorAdapterFactory> membersInjector;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<AuthRepository> tokenStorageProvider;

  public ErrorAdapterProvider(
      MembersInjector<RxErrorAdapterFactory> membersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<AuthRepository> tokenStorageProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert tokenStorageProvider != null;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public RxErrorAdapterFactory get() {
    // The constructor takes a Lazy<AuthRepository>, so tokenStorageProvider goes through
    // DoubleCheck.lazy instead of being called here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RxErrorAdapterFactory(
            navigatorProvider.get(), DoubleCheck.lazy(tokenStorageProvider)));
  }

  public static Factory<RxErrorAdapterFactory> create(
      MembersInjector<RxErrorAdapterFactory> membersInjector,
      Provider<Navigator> navigatorProvider,
      Provider<AuthRepository> tokenStorageProvider) {
    return new ErrorAdapterProvider(membersInjector, navigatorProvider, tokenStorageProvider);
  }
}
