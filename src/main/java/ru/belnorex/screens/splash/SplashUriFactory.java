/*
 * Supplies SplashData's URI Optional to the component, which passes it on to the presenter for
 * item-id parsing.
 */
package ru.belnorex.screens.splash;

import android.net.Uri;

public final class SplashUriFactory implements dagger.internal.Factory<com.annimon.stream.Optional<Uri>> {
  private final SplashData intentData;
  
  @SuppressWarnings("unchecked")
  public SplashUriFactory(SplashData intentData) {  
    assert intentData != null;
    this.intentData = intentData;
  }

  @Override
  public com.annimon.stream.Optional<Uri> get() {  
    // SplashData's constructor always stores the result of ofNullable, so this check does not fail
    // for data built that way.
    return dagger.internal.Preconditions.checkNotNull(
        intentData.getUri(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<com.annimon.stream.Optional<Uri>> create(SplashData intentData) {  
    return new SplashUriFactory(intentData);
  }
}
