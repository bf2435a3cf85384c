/*
 * Shows long-duration snackbars from either a text resource or a string, anchored on the current
 * activity's content view, with the message text capped at four lines.
 */
package ru.belnorex.screens.snackbar;

import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

import ru.belnorex.R;
import ru.belnorex.base.ActivityProvider;

public class SnackbarHelper {
    private final ActivityProvider activity;

    public SnackbarHelper(ActivityProvider activity) {
        this.activity = activity;
    }

    public void showMessage(int resId) {
        Snackbar snackbar = Snackbar.make(getContentView(), resId, Snackbar.LENGTH_LONG);
        limitLines(snackbar);
        snackbar.show();
    }

    public void showMessage(String message) {
        Snackbar snackbar = Snackbar.make(getContentView(), message, Snackbar.LENGTH_LONG);
        limitLines(snackbar);
        snackbar.show();
    }

    /**
     * Finds the snackbar's text view by the snackbar_text id and limits it to 4 lines before the
     * snackbar is shown.
     */
    private void limitLines(Snackbar snackbar) {
        ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setMaxLines(4);
    }

    private View getContentView() {
        // The activity is fetched from the provider for each message, so the snackbar goes to
        // whatever activity it holds at that moment.
        return activity.getActivity().findViewById(android.R.id.content);
    }
}
