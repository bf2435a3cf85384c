/*
 * Turns an RxJava Action0 into a click listener so a button can trigger a callback; a null action
 * makes clicks do nothing instead of throwing.
 */
package ru.belnorex.screens.feed.detail.adapter;

import android.view.View;

import rx.functions.Action0;

final class LoadMoreClickListener implements View.OnClickListener {
    private final Action0 action;

    private LoadMoreClickListener(Action0 action) {
        this.action = action;
    }

    public static View.OnClickListener create(Action0 action) {
        return new LoadMoreClickListener(action);
    }

    @Override
    public void onClick(View view) {
        if (action != null) {
            action.call();
        }
    }
}
