package ru.belnorex.screens.splash;

import android.net.Uri;

/**
 * Hands out the Uri wrapper held by the given SplashData. Every call returns that same object.
 */
public final class SplashUriFactory implements a.a.c<com.b.a.f<Uri>> {
  private final SplashData intentData;
  
  @SuppressWarnings("unchecked")
  public SplashUriFactory(SplashData intentData) {  
    assert intentData != null;
    this.intentData = intentData;
  }

  @Override
  public com.b.a.f<Uri> a() {  
    return a.a.e.a(
        intentData.getUri(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static a.a.c<com.b.a.f<Uri>> create(SplashData intentData) {  
    return new SplashUriFactory(intentData);
  }
}
