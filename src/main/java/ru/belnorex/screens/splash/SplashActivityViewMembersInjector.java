package ru.belnorex.screens.splash;

/**
 * Fills SplashActivityView.presenter from the given provider.
 */
public final class SplashActivityViewMembersInjector implements a.b<SplashActivityView> {
  private final javax.a.a_2<SplashPresenter> presenterProvider;
  
  public SplashActivityViewMembersInjector(javax.a.a_2<SplashPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  public static a.b<SplashActivityView> create(
      javax.a.a_2<SplashPresenter> presenterProvider) {  
    return new SplashActivityViewMembersInjector(presenterProvider);
  }

  /**
   * Rejects a null view with NullPointerException. Every call asks presenterProvider.a() again.
   */
  @Override
  public void a(SplashActivityView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
instance.presenter = presenterProvider.a()
;  }
}
