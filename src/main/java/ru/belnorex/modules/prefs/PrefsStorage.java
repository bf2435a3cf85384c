/*
 * Wraps one SharedPreferences object for string, long and boolean values. Reads return the stored
 * value or a default, and each write opens its own editor and commits it with apply().
 */
package ru.belnorex.modules.prefs;

import android.content.SharedPreferences;

public class PrefsStorage {

    private SharedPreferences preferences;

    public PrefsStorage(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the change.
        editor.apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * If the key holds a value of another type, SharedPreferences throws ClassCastException
     * instead of returning the default.
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
