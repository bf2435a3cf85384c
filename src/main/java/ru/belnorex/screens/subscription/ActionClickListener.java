/*
 * Adapts an RxJava Action0 into a View click listener.
 */
package ru.belnorex.screens.subscription;

import android.view.View;

import rx.functions.Action0;

final class ActionClickListener implements View.OnClickListener {
    private final Action0 action;

    private ActionClickListener(Action0 action) {
        this.action = action;
    }

    public static View.OnClickListener create(Action0 action) {
        return new ActionClickListener(action);
    }

    @Override
    public void onClick(View v) {
        // A null action is allowed, and clicks then do nothing.
        if (action != null) {
            action.call();
        }
    }
}
