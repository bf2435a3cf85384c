/*
 * Holds the launching intent's URI as an Optional, empty when the URI is null, for
 * SplashUriFactory to provide.
 */
package ru.belnorex.screens.splash;

import android.net.Uri;

public class SplashData {
    
    private com.annimon.stream.Optional<Uri> uri;

    public com.annimon.stream.Optional<Uri> getUri() {
        return uri;
    }
    
    public SplashData(Uri uri){
        this.uri = com.annimon.stream.Optional.ofNullable(uri);
    }
}
