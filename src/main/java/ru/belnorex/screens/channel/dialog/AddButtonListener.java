/*
 * Positive-button handler for the suggestion dialog; it passes the typed text to an action.
 */
package ru.belnorex.screens.channel.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import rx.functions.Action1;

final class AddButtonListener implements DialogInterface.OnClickListener {

    private final EditText text;
    private final Action1 action;

    private AddButtonListener(EditText text, Action1 action) {
        this.text = text;
        this.action = action;
    }

    public static DialogInterface.OnClickListener create(EditText text, Action1 action) {
        return new AddButtonListener(text, action);
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Text is read at click time; a null EditText leaves it empty.
        String text1 = "";
        if (text != null) {
            text1 = text.getText().toString();
        }
        // TextUtils.isEmpty is true only for null or zero length, so "  " reaches the action while
        // "" does not. A null action also skips the call.
        if (!TextUtils.isEmpty(text1) && action != null) {
            action.call(text1);
        }
    }
}
