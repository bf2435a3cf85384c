/*
 * Shows a titled alert dialog with one text field for suggesting a person, optionally prefilled.
 * The add button hands the field's text to addAction through AddButtonListener, which skips empty
 * input. The cancel button closes the dialog through the shared CancelButtonListener.
 */
package ru.belnorex.screens.channel.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import ru.belnorex.R;
import ru.belnorex.util.SystemUtils;

import rx.functions.Action1;

public class SuggestPersonDialog {

    public static void show(Context context, Action1<String> addAction, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.suggest_person_title);
        // The field sits inside a FrameLayout so that its left and right margins of 19.5dp,
        // converted to pixels, take effect within the dialog.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        final EditText input = new EditText(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        lp.setMargins(SystemUtils.dpToPx(19.5f), 0, SystemUtils.dpToPx(19.5f), 0);
        input.setLayoutParams(lp);
        input.setHint(R.string.suggest_edit_text_hint);
        // Null or empty text leaves the field blank, with only the hint showing.
        if (!TextUtils.isEmpty(text)) {
            input.setText(text);
        }
        frameLayout.addView(input);
        builder.setView(frameLayout);

        builder.setPositiveButton(R.string.add_button_text, AddButtonListener.create(input, addAction));
        builder.setNegativeButton(R.string.cancel, CancelButtonListener.getInstance());
        // Builds and shows the dialog at once; no reference to it is returned.
        builder.show();
    }
}
