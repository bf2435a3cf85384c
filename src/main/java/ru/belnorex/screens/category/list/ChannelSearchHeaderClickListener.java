/*
 * Runs the given no-argument action on click and skips the call when the action is null, so the
 * search header can be created without a handler.
 */
package ru.belnorex.screens.category.list;

import android.view.View;

import rx.functions.Action0;

final class ChannelSearchHeaderClickListener implements View.OnClickListener {

    private final Action0 action;

    private ChannelSearchHeaderClickListener(Action0 action) {
        this.action = action;
    }

    public static View.OnClickListener create(Action0 action) {
        return new ChannelSearchHeaderClickListener(action);
    }

    @Override
    public void onClick(View v) {
        if (action != null) {
            action.call();
        }
    }

}
