/*
 * Opens app screens from a Context: RxErrorAdapterFactory opens splash after a 401 it cannot
 * recover from, and the billing dialog after a 402.
 */
package ru.belnorex.modules.network;

import android.content.Context;
import android.content.Intent;

import ru.belnorex.screens.billing.BillingInfoDialog;
import ru.belnorex.screens.splash.SplashActivityView;

public class Navigator {

    private final Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    public void openSplash() {
        Intent intent = new Intent(context, SplashActivityView.class);
        // Without FLAG_ACTIVITY_NEW_TASK, starting an activity from a Context that is not an
        // Activity throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openBilling() {
        final Intent intent = new Intent();
        intent.setClass(context, BillingInfoDialog.class);
        intent.setAction(BillingInfoDialog.class.getName());
        // The dialog's task is kept out of recent apps, and the action string is the dialog's
        // class name.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }
}
