/*
 * Page-result callback that keeps the position it was created for. When a DataList arrives, it
 * passes both to the presenter's onPageResult, so results for different positions stay apart.
 */
package ru.belnorex.screens.channel.detail;

import ru.belnorex.data.DataList;

import rx.functions.Action1;

final class ChannelPositionAction implements Action1 {
    private final DetailChannelPresenter presenter;
    private final int position;

    private ChannelPositionAction(DetailChannelPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Action1 create(DetailChannelPresenter presenter, int position) {
        return new ChannelPositionAction(presenter, position);
    }

    @Override
    public void call(Object o) {
        this.presenter.onPageResult(this.position, (DataList) o);
    }
}
