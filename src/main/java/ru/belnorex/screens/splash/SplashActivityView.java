/*
 * Hosts the splash screen. createComponent builds the Dagger graph from the app component, a
 * screen module and the intent URI, and the injected presenter drives the rest. The presenter
 * calls this view's small commands: show or hide the progress view and continue button with a
 * slide-in, bind the billing service, and finish now or after 1.5 seconds. Button clicks and
 * billing connection events are passed back to the presenter.
 */
package ru.belnorex.screens.splash;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.activity.MvpActivity;
import ru.belnorex.presenter.ObservablePresenter;

public class SplashActivityView extends MvpActivity {

    /**
     * Package-private so SplashActivityViewMembersInjector can assign it; null until injection.
     */
    SplashPresenter presenter;
    private View button;
    private View progress;


    /**
     * Set on connect and cleared on disconnect or destroy. billingConnection is non-null only
     * after bindBillingService has run.
     */
    private com.android.vending.billing.IInAppBillingService billingService;
    private ServiceConnection billingConnection;

    @Override
    public String getScreenName() {
        return "Splash";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ActivityComponent createComponent() {
        // getIntent().getData() may be null; SplashData turns that into an empty Optional, and the
        // presenter then uses item id -1.
        return DaggerSplashComponent.builder()
                .setAppComponent(getAppComponent())
                .setActivityModule(createScreenModule())
                .setDataModule(new SplashData(getIntent().getData())).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        button = findViewById(R.id.activity_splash_button);
        progress = findViewById(R.id.activity_splash_progress);
        button.setOnClickListener(SplashClickListener.create(this));
    }

    void onButtonClick(View view) {
        presenter.onContinue();
    }

    @Override
    protected void onDestroy() {
        // Only a connection made by bindBillingService is unbound. Any exception from
        // unbindService is printed and swallowed, so super.onDestroy still runs.
        try {
            if (billingConnection != null) {
                unbindService(billingConnection);
                billingService = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    void setButtonVisible(boolean visible) {
        if (visible) {
            button.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
            // Example: a 48 px button with a 16 px bottom margin starts 64 px lower and slides up
            // to its place over 1000 ms with an overshoot. setFillAfter keeps the end position.
            // The cast requires a RelativeLayout parent.
            int height = button.getHeight() + params.bottomMargin;
            TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
            animation.setDuration(1000);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setFillAfter(true);
            button.startAnimation(animation);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    void setProgressVisible(boolean visible) {
        if (visible) {
            progress.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) progress.getLayoutParams();
            // Same slide-in as setButtonVisible, applied to the progress view.
            int height = progress.getHeight() + params.bottomMargin;
            TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
            animation.setDuration(1000);
            animation.setInterpolator(new OvershootInterpolator());
            animation.setFillAfter(true);
            progress.startAnimation(animation);
        } else {
            progress.setVisibility(View.GONE);
        }
    }

    void finishAfterDelay() {
        // new Handler() binds to the calling thread's Looper, so call this from a thread that has
        // one, such as the main thread.
        new Handler().postDelayed(FinishRunnable.create(this), 1500);
    }

    void finishActivity() {
        // Makes repeated calls harmless once the activity is already finishing.
        if (!isFinishing()) {
            finish();
        }
    }

    void bindBillingService() {
        billingConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                billingService = null;
                // Losing the billing service still continues the startup chain, just without SKU
                // data.
                presenter.loadData();
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                billingService = com.android.vending.billing.IInAppBillingService.Stub.asInterface(service);
                presenter.onBillingConnected(billingService);
            }
        };
        // The package is set so the service intent is explicit, which bindService requires on
        // Android 5 and later.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, billingConnection, Context.BIND_AUTO_CREATE);
    }

}
