/*
 * Forwards each Integer emitted by an Rx stream to onHeaderButtonClick on the view it was created
 * with.
 */
package ru.belnorex.screens.channel.detail;

import rx.functions.Action1;

final class HeaderButtonAction implements Action1 {
    private final DetailChannelActivityView view;

    private HeaderButtonAction(DetailChannelActivityView view) {
        this.view = view;
    }

    public static Action1 create(DetailChannelActivityView view) {
        return new HeaderButtonAction(view);
    }

    @Override
    public void call(Object o) {
        // A value that is not an Integer throws ClassCastException here.
        view.onHeaderButtonClick((Integer) o);
    }
}
