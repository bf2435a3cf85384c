/*
 * Click handler for the close button that forwards each click to the activity's onCloseClick,
 * which takes the same path as the back button.
 */
package ru.belnorex.screens.feed.detail;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final DetailFeedItemActivityView view;

    private CloseClickListener(final DetailFeedItemActivityView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final DetailFeedItemActivityView view) {
        return new CloseClickListener(view);
    }

    @Override
    public void onClick(final View v) {
        view.onCloseClick(v);
    }
}
