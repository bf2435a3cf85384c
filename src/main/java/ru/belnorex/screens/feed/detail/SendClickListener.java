/*
 * Send-button click handler that passes each click to the activity, which reads the input text and
 * hands it to the presenter to send.
 */
package ru.belnorex.screens.feed.detail;

import android.view.View;

final class SendClickListener implements View.OnClickListener {
    private final DetailFeedItemActivityView view;

    private SendClickListener(final DetailFeedItemActivityView view) {
        this.view = view;
    }

    public static View.OnClickListener create(final DetailFeedItemActivityView view) {
        return new SendClickListener(view);
    }

    @Override
    public void onClick(final View v) {
        view.sendComment(v);
    }
}
