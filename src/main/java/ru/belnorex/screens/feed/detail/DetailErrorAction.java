/*
 * Routes a stream failure to the presenter's onLoadFailed; create hands it out typed as
 * Action1<Throwable>, and call casts the raw argument back to Throwable.
 */
package ru.belnorex.screens.feed.detail;

import rx.functions.Action1;

final class DetailErrorAction implements Action1 {
    private final DetailPresenter presenter;

    private DetailErrorAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<Throwable> create(DetailPresenter presenter) {
        return new DetailErrorAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onLoadFailed((Throwable) o);
    }
}
