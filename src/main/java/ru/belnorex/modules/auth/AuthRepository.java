/*
 * Connects the account API to local auth storage. Token responses pass through SaveTokenFunc or
 * DeviceTokenFunc into storeToken or storeDeviceToken, which persist them in AuthStorage. A device
 * token has to be fetched first, because only that path saves the refresh token that refreshToken,
 * hasRefreshToken and isAuthorized all read. The remaining methods map API responses to models or
 * pass values straight through to storage.
 */
package ru.belnorex.modules.auth;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import rx.Observable;
import ru.belnorex.model.Token;
import ru.belnorex.model.UserProfile;
import ru.belnorex.modules.account.api.AccountApi;
import ru.belnorex.modules.account.model.AccessToken;
import ru.belnorex.modules.subscriptions.paging.PagedLoader;
import ru.belnorex.util.FormatUtils;

public class AuthRepository extends PagedLoader {

    private AccountApi authApi;
    private AuthStorage storage;

    public AuthRepository(AccountApi api, AuthStorage storage) {
        this.authApi = api;
        this.storage = storage;
    }

    public Observable<Token> refreshToken() {
        // Sends the stored refresh token under the refresh_token grant. The mapped result saves a
        // new access token and expiry, but the stored refresh token stays unchanged.
        return authApi.refreshAccessToken("refresh_token", storage.getRefreshToken())
                .map(SaveTokenFunc.create(this));
    }

    Token storeToken(AccessToken value) {
        storage.saveAccessToken(value.getAccessToken());
        // The expiry is stored as an absolute time. For example, expiresIn 3600 at now = 1,000,000
        // ms gives 1,000,000 + 3,600,000 = 4,600,000 ms.
        storage.saveTokenExpiry(System.currentTimeMillis() + value.getExpiresIn() * 1000L);

        return value.toTokenInfo();
    }

    public Observable<Token> fetchDeviceToken() {
        String deviceId = getOrCreateDeviceId();

        // Sends either the stored device id or a newly saved one, together with its signature from
        // signDeviceId.
        return authApi.authorize("device_id", deviceId, "android", signDeviceId(deviceId))
                .map(DeviceTokenFunc.create(this));
    }

    Token storeDeviceToken(AccessToken value) {
        storage.saveAccessToken(value.getAccessToken());
        // This is the only path that stores a refresh token, and hasRefreshToken and isAuthorized
        // depend on that value.
        storage.saveRefreshToken(value.getRefreshToken());
        storage.saveTokenExpiry(System.currentTimeMillis() + value.getExpiresIn() * 1000L);

        return value.toTokenInfo();
    }

    /**
     * A null queryMode throws NullPointerException on unboxing.
     */
    Observable requestCurrentMember(Integer queryMode) {
        return authApi.getCurrentMember(queryMode.intValue());
    }

    /**
     * Each query mode is turned into a profile request by CodeRequestFunc.
     */
    public Observable<UserProfile> fetchAccount() {
        return paginate(CodeRequestFunc.create(this))
                .map(ResultValueFunc.getInstance());
    }

    public Observable<UserProfile> randomizeName() {
        return authApi.getRandomizedName()
                .map(DataValueFunc.getInstance());
    }

    public Observable<ArrayList<String>> fetchInterests() {
        return authApi.getPurchaseTypes()
                .map(ListValueFunc.getInstance());
    }

    public boolean hasRefreshToken() {
        return !TextUtils.isEmpty(storage.getRefreshToken());
    }

    public boolean isAuthorized() {
        return hasRefreshToken();
    }

    public Observable<Token> refreshTokenIfExpired() {
        long expires = storage.getTokenExpiry();
        // An expiry that was never saved reads as 0, so it counts as expired and forces a refresh.
        boolean expired = (System.currentTimeMillis() >= expires);

        return expired ? refreshToken()
                : Observable.just(null);
    }

    public String getOrCreateDeviceId() {
        String value = storage.getDeviceId();
        if (TextUtils.isEmpty(value)) {
            // An empty or missing id is replaced by a random UUID and saved, so later calls return
            // the same id until clearDeviceId runs.
            value = UUID.randomUUID().toString();
            storage.saveDeviceId(value);
        }

        return value;
    }

    public void clearDeviceId() {
        storage.clearDeviceId();
    }

    public void setDeviceId(String value) {
        storage.saveDeviceId(value);
    }

    public boolean isInterestsSelected() {
        return storage.isInterestsSelected();
    }

    public void markInterestsSelected() {
        storage.markInterestsSelected();
    }

    public Pair<String, String> getBillingNotApplied() {
        return storage.getBillingNotApplied();
    }

    public void setBillingNotApplied(String base64data, String billingId) {
        storage.saveBillingNotApplied(base64data, billingId);
    }

    private String signDeviceId(String deviceId) {
        // Appends the id to a fixed prefix and hashes the result with FormatUtils.md5; that hash
        // is the signature passed to authorize.
        String data = String.format("DEVICE_KEY_PLACEHOLDER%s", deviceId);
        return FormatUtils.md5(data);
    }


    public void setLocale(Locale locale) {
        storage.saveLocale(locale);
    }

    public Locale getLocale() {
        return storage.getLocale();

    }
}
