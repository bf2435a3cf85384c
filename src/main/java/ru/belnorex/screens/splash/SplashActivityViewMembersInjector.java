/*
 * Sets the view's package-private presenter field from the provider given at creation.
 * DaggerSplashComponent passes a scoped provider, so repeated injections assign the same
 * presenter.
 */
package ru.belnorex.screens.splash;

public final class SplashActivityViewMembersInjector implements dagger.MembersInjector<SplashActivityView> {
  private final javax.inject.Provider<SplashPresenter> presenterProvider;
  
  public SplashActivityViewMembersInjector(javax.inject.Provider<SplashPresenter> presenterProvider) {  
    // Checked only when assertions are enabled; create itself does not check for null.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  public static dagger.MembersInjector<SplashActivityView> create(
      javax.inject.Provider<SplashPresenter> presenterProvider) {  
    return new SplashActivityViewMembersInjector(presenterProvider);
  }

  /**
   * Rejects a null view with NullPointerException. Every call asks presenterProvider.get() again.
   */
  @Override
  public void injectMembers(SplashActivityView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
instance.presenter = presenterProvider.get()
;  }
}
