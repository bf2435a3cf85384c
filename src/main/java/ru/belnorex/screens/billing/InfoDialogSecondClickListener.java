/*
 * Click listener that holds a BillingInfoDialog and forwards each tap on its second button to
 * onSecondButtonClick with the clicked view.
 */
package ru.belnorex.screens.billing;

import android.view.View;

final class InfoDialogSecondClickListener implements View.OnClickListener {
    private final BillingInfoDialog dialog;

    private InfoDialogSecondClickListener(BillingInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(BillingInfoDialog dialog) {
        return new InfoDialogSecondClickListener(dialog);
    }

    @Override public void onClick(View view) {
        dialog.onSecondButtonClick(view);
    }
}
