/*
 * Runs the splash startup chain, where each asynchronous step calls the next through the small
 * action classes. setVisible resets state and branches. An authorized user refreshes the token.
 * Anyone else binds billing, stores the first non-empty SKU as the device id and fetches a device
 * token. Both branches then verify any stored pending purchase and load the account to learn the
 * premium flag. Finally the presenter opens main screen 1 or 2 after at least 800 ms of splash, or
 * shows the continue button if interests are not selected. Token failures clear the device id and
 * close the splash instead.
 */
package ru.belnorex.screens.splash;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.Token;
import ru.belnorex.model.UserProfile;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.billing.BillingHelper;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public class SplashPresenter extends ObservablePresenter<SplashActivityView> {

    private SchedulerProvider schedulers;
    private ScreenNavigator navigator;
    private AuthRepository cache;
    private FeedRepository api;
    /**
     * Item id from the intent URI's last path segment, or -1; passed to openMain.
     */
    private long itemId;
    /**
     * Set from the loaded profile and reset on every setVisible. If the account load fails before
     * any profile arrives, it stays false and screen 2 opens.
     */
    private boolean premium;
    private long startTime;

    public SplashPresenter(SchedulerProvider schedulers, Analytics analytics, ScreenNavigator navigator, AuthRepository cache, FeedRepository api, com.annimon.stream.Optional<Uri> intentData, ErrorHandler errorHandler) {
        super(schedulers, analytics, errorHandler);
        this.schedulers = schedulers;
        this.navigator = navigator;
        this.cache = cache;
        this.api = api;
        this.itemId = parseItemId(intentData);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        premium = false;

        startTime = System.currentTimeMillis();

        // Runs on every setVisible, whatever its argument. Authorized users skip billing; everyone
        // else first gets the progress view and a billing bind, whose callbacks continue the
        // chain.
        if (cache.isAuthorized()) {
            refreshToken();
        } else {
            getView().setProgressVisible(true);
            getView().bindBillingService();
        }
    }

    public void onBillingConnected(com.android.vending.billing.IInAppBillingService service) {
        subscribe(Observable.just(BillingHelper.getSubscriptionSkus(getView(), service))
                .subscribeOn(schedulers.ioScheduler()), ListResultAction.create(this), ThrowableAction.create(this));
    }

    void onItemsLoaded(List<String> result) {
        // Keeps the first non-empty entry: for ["", "a", "b"] the loop stops with sku "a". If
        // every entry is empty, the stored device id is left unchanged.
        if (result.size() > 0) {
            String sku = null;
            for (int i = 0; TextUtils.isEmpty(sku) && i < result.size(); i ++) {
                sku = result.get(i);
            }
            if (!TextUtils.isEmpty(sku)) {
                cache.setDeviceId(sku);
            }
        }
        loadData();
    }

    void onLoadError(Throwable error) {
        loadData();
    }

    public void loadData() {
        fetchDeviceToken();
    }

    private void refreshToken() {
        subscribeWithErrorHandler(cache.refreshTokenIfExpired(), TokenRefreshedAction.create(this), DismissFailureAction.create(this));
    }

    void onTokenRefreshed(Token info) {
        loadStoredCredentials();
    }

    private void fetchDeviceToken() {
        subscribeWithErrorHandler(cache.fetchDeviceToken(), DeviceTokenAction.create(this), FailureAction.create(this));
    }

    void onDeviceTokenLoaded(Token info) {
        loadStoredCredentials();
    }

    /**
     * The stored device id is cleared and the activity finishes 1.5 seconds later without
     * navigating anywhere.
     */
    final void onSplashFailed(Throwable error) {
        cache.clearDeviceId();
        getView().finishAfterDelay();
    }

    private void loadStoredCredentials() {
        Pair<String, String> pair = cache.getBillingNotApplied();
        // A pending purchase is verified only when both parts are non-empty. On success
        // onNetworkResult clears the pair; on failure it stays stored. Either way the account then
        // loads.
        if (!TextUtils.isEmpty(pair.first) && !TextUtils.isEmpty(pair.second)) {
            subscribeWithErrorHandler(api.verifyPurchase(pair.first, pair.second), NetworkResultAction.create(this), FallbackAction.create(this));
        } else {
            loadAccount();
        }

    }

    void onNetworkResult(BaseResponse result) {
        cache.setBillingNotApplied(null, null);
        loadAccount();
    }

    void onDataFailed(Throwable error) {
        loadAccount();
    }

    private void loadAccount() {
        // UserInfoAction receives the profile, then AccountLoadedAction or ErrorAction ends the
        // chain; both ends navigate the same way using premium.
        subscribeWithErrorHandler(cache.fetchAccount(), UserInfoAction.create(this), AccountLoadedAction.create(this), ErrorAction.create(this));
    }

    void onUserInfo(UserProfile info) {
        premium = info.isHasSubscription();
        com.onesignal.OneSignal.sendTag("user", String.valueOf(info.getId()));
    }

    void onLoadSuccess() {
        navigateAfterDelay(premium ? 1 : 2);
    }

    void onLoadFailure(Throwable error) {
        navigateAfterDelay(premium ? 1 : 2);
    }

    private void navigateAfterDelay(int screen) {
        // Without selected interests the splash stays open and shows the continue button, which
        // opens the popular screen instead.
        if (cache.isInterestsSelected()) {
            // keep the splash on screen for at least MAX milliseconds
            final long MAX = 800;
            long time = System.currentTimeMillis() - startTime;

            // Example: 300 ms after setVisible, time is 300 and the timer waits 500 ms more; after
            // 900 ms it proceeds at once.
            if (time < MAX) {
                subscribe(Observable.just(true).delay(MAX - time, TimeUnit.MILLISECONDS), DelayedSuccessAction.create(this, screen), DelayedErrorAction.create(this, screen));
            } else {
                proceed(screen);
            }
        } else {
            getView().setProgressVisible(false);
            getView().setButtonVisible(true);
        }

    }

    void onDelayedSuccess(int deferred, Boolean result) {
        proceed(deferred);
    }

    void onDelayedError(int deferred, Throwable error) {
        proceed(deferred);
    }

    private void proceed(int screen) {
        getView().setProgressVisible(false);
        // Opens the main screen with the chosen screen number and item id, then closes the splash
        // through the navigator.
        navigator.openMain(screen, itemId);
        navigator.finishActivity();
    }

    public void onContinue() {
        navigator.openPopular();
        navigator.finishActivity();
    }

    // reads the numeric id from a last path segment such as "id123", -1 if absent
    private long parseItemId(com.annimon.stream.Optional<Uri> intentData) {
        // Example: segment "id42" becomes "42" and parses to 42; "photo" keeps -1; "idx" becomes
        // "x", the parse fails and -1 stays. replaceAll drops every "id", so "id1id2" yields 12.
        long id =  - 1;

        if (intentData.isPresent()) {
            String data = intentData.get().getLastPathSegment();

            if (data != null && data.contains("id")) {
                try {
                    id = Long.valueOf(data.replaceAll("id", ""));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        return id;
    }

}
