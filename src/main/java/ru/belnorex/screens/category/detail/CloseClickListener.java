/*
 * Routes a click on the close button to the detail activity, whose onCloseClick finishes the
 * activity; the clicked view is passed along but not used there.
 */
package ru.belnorex.screens.category.detail;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private final DetailCategoryActivityView activity;

    private CloseClickListener(DetailCategoryActivityView activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(DetailCategoryActivityView activity) {
        return new CloseClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.onCloseClick(v);
    }
}
