/*
 * Stateless negative-button handler shared as one instance. Each click cancels the dialog, which
 * dismisses it and fires any cancel listener set on it.
 */
package ru.belnorex.screens.channel.dialog;

import android.content.DialogInterface;

final class CancelButtonListener implements DialogInterface.OnClickListener {

    private static final CancelButtonListener INSTANCE = new CancelButtonListener();

    private CancelButtonListener() {
    }

    public static DialogInterface.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
