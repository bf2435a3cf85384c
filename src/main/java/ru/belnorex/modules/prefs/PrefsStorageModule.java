/*
 * Provides a new PrefsStorage on each request, wrapping the SharedPreferences that the graph
 * supplies.
 */
package ru.belnorex.modules.prefs;

import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

@Module
public class PrefsStorageModule {

    @Provides
    PrefsStorage providePrefsStorage(SharedPreferences preferences) {
        return new PrefsStorage(preferences);
    }
}
