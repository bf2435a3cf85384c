package ru.belnorex.screens.splash;

import android.net.Uri;

public class SplashData {
    
    private com.b.a.f<Uri> uri;

    public com.b.a.f<Uri> getUri() {
        return uri;
    }
    
    /**
     * Receives getIntent().getData(), which is null when the launching intent has no data.
     */
    public SplashData(Uri uri){
        this.uri = com.b.a.f.b(uri);
    }
}
