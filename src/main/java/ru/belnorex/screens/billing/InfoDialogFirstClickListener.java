/*
 * Click listener that holds a BillingInfoDialog and forwards each tap on its first button to
 * onFirstButtonClick with the clicked view.
 */
package ru.belnorex.screens.billing;

import android.view.View;

final class InfoDialogFirstClickListener implements View.OnClickListener {
    private final BillingInfoDialog dialog;

    private InfoDialogFirstClickListener(BillingInfoDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(BillingInfoDialog dialog) {
        return new InfoDialogFirstClickListener(dialog);
    }

    @Override public void onClick(View view) {
        dialog.onFirstButtonClick(view);
    }
}
