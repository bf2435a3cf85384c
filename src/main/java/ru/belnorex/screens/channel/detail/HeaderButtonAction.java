package ru.belnorex.screens.channel.detail;

import rx.functions.Action1;

final class TabSelectedAction implements Action1 {
    private final DetailChannelActivityView view;

    private TabSelectedAction(DetailChannelActivityView view) {
        this.view = view;
    }

    public static Action1 create(DetailChannelActivityView view) {
        return new TabSelectedAction(view);
    }

    @Override
    public void call(Object o) {
        view.onTabSelected((Integer) o);
    }
}
