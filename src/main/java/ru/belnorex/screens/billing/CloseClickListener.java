/*
 * Click listener that forwards taps on the close button to BillingActivityView.onCloseClick, which
 * acts as a back press.
 */
package ru.belnorex.screens.billing;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final BillingActivityView activity;

    private CloseClickListener(BillingActivityView activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BillingActivityView activity) {
        return new CloseClickListener(activity);
    }

    @Override public void onClick(View view) {
        activity.onCloseClick(view);
    }
}
