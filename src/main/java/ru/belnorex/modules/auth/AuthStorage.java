/*
 * Keeps auth and user settings in PrefsStorage, one key per value; the billing pair and the locale
 * each use two keys. Missing values fall back to defaults: expiry 0, an empty device id, a false
 * interests flag and null billing entries.
 */
package ru.belnorex.modules.auth;

import android.util.Pair;

import java.util.Locale;

import ru.belnorex.modules.prefs.PrefsStorage;

public class AuthStorage {

    private PrefsStorage prefs;

    public AuthStorage(PrefsStorage prefs) {
        this.prefs = prefs;
    }

    public void saveAccessToken(String value) {
        // The stored value includes the Bearer scheme, so saving token abc makes getAccessToken
        // return "Bearer abc" rather than the raw token.
        prefs.putString("SP_KEY_TOKEN", String.format("Bearer %s", value));
    }

    public String getAccessToken() {
        return prefs.getString("SP_KEY_TOKEN");
    }

    public void saveRefreshToken(String value) {
        prefs.putString("SP_KEY_TOKEN_REFRESH", value);
    }

    public String getRefreshToken() {
        return prefs.getString("SP_KEY_TOKEN_REFRESH");
    }

    public void saveTokenExpiry(long millis) {
        prefs.putLong("SP_KEY_TOKEN_DATE", millis);
    }

    public long getTokenExpiry() {
        // The default of 0 makes an expiry that was never saved read as already passed.
        return prefs.getLong("SP_KEY_TOKEN_DATE", 0L);
    }

    public String getDeviceId() {
        return prefs.getString("SP_KEY_DEVICE_ID", "");
    }

    public void saveDeviceId(String v) {
        prefs.putString("SP_KEY_DEVICE_ID", v);
    }

    public void clearDeviceId() {
        prefs.remove("SP_KEY_DEVICE_ID");
    }

    public boolean isInterestsSelected() {
        return prefs.getBoolean("SP_KEY_SELECT_INTERESTS_STATE", false);
    }

    public void markInterestsSelected() {
        prefs.putBoolean("SP_KEY_SELECT_INTERESTS_STATE", true);
    }

    public void saveBillingNotApplied(String v, String billingId) {
        prefs.putString("SP_KEY_NOT_APPLY_BILLING", v);
        prefs.putString("SP_KEY_NOT_APPLY_BILLING_ID", billingId);
    }

    public Pair<String, String> getBillingNotApplied() {
        // Both entries come back null when nothing has been saved.
        return new Pair<>(
                prefs.getString("SP_KEY_NOT_APPLY_BILLING", null),
                prefs.getString("SP_KEY_NOT_APPLY_BILLING_ID", null)
        );
    }

    public void saveLocale(Locale locale) {
        // Only the language and country are kept, so en_US is rebuilt as new Locale("en", "US")
        // and any variant is lost.
        prefs.putString("SP_KEY_LOCALE", locale.getLanguage());
        prefs.putString("SP_KEY_LOCALE_COUNTRY", locale.getCountry());
    }

    public Locale getLocale() {
        // null when no language has been saved
        String language = prefs.getString("SP_KEY_LOCALE");
        return language.isEmpty() ? null : new Locale(language, prefs.getString("SP_KEY_LOCALE_COUNTRY"));
    }
}
