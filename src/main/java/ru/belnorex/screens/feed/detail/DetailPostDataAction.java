/*
 * Delivers one loaded page of comment data to the presenter's onPageLoaded, tagged with the
 * position fixed at creation, so each position needs its own action instance.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.screens.feed.detail.data.DetailPostData;

import rx.functions.Action1;

final class DetailPostDataAction implements Action1 {
    private final int position;
    private final DetailPresenter presenter;

    private DetailPostDataAction(DetailPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Action1<DetailPostData> create(DetailPresenter presenter, int position) {
        return new DetailPostDataAction(presenter, position);
    }

    @Override
    public void call(Object o) {
        presenter.onPageLoaded(position, (DetailPostData) o);
    }
}
