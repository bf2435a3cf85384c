/*
 * Forwards taps on the first product item to BillingActivityView.onFirstItemClick, which buys the
 * product at index 0.
 */
package ru.belnorex.screens.billing;

import android.view.View;

final class FirstItemClickListener implements View.OnClickListener {
    private final BillingActivityView activity;

    private FirstItemClickListener(BillingActivityView activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BillingActivityView activity) {
        return new FirstItemClickListener(activity);
    }

    @Override public void onClick(View view) {
        activity.onFirstItemClick(view);
    }
}
