/*
 * Click listener for the close button that forwards each click, with its view, to
 * DetailChannelActivityView.onCloseClicked, which finishes the activity.
 */
package ru.belnorex.screens.channel.detail;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final DetailChannelActivityView view;

    private CloseClickListener(DetailChannelActivityView view) {
        this.view = view;
    }

    public static View.OnClickListener create(DetailChannelActivityView view) {
        return new CloseClickListener(view);
    }

    @Override
    public void onClick(View v) {
        view.onCloseClicked(v);
    }
}
