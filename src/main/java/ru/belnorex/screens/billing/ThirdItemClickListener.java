/*
 * Forwards taps on the third product item to BillingActivityView.onThirdItemClick, which buys the
 * product at index 2.
 */
package ru.belnorex.screens.billing;

import android.view.View;

final class ThirdItemClickListener implements View.OnClickListener {
    private final BillingActivityView activity;

    private ThirdItemClickListener(BillingActivityView activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(BillingActivityView activity) {
        return new ThirdItemClickListener(activity);
    }

    @Override public void onClick(View view) {
        activity.onThirdItemClick(view);
    }
}
