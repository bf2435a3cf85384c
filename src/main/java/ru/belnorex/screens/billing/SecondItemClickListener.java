/*
 * Forwards taps on the second product item to BillingActivityView.onSecondItemClick, which buys
 * the product at index 1.
 */
package ru.belnorex.screens.billing;

import android.view.View;

final class SecondItemClickListener implements View.OnClickListener {
    private final BillingActivityView activity;

    private SecondItemClickListener(BillingActivityView activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BillingActivityView activity) {
        return new SecondItemClickListener(activity);
    }

    @Override public void onClick(View view) {
        activity.onSecondItemClick(view);
    }
}
