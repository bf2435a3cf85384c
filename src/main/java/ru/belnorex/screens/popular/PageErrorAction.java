/*
 * Rx error callback bound to one page offset: it casts the value to Throwable and passes both to
 * onPageError, which compares the offset with the current list size.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action1;

final class PageErrorAction implements Action1 {
    private final PopularPresenter presenter;

    private final int offset;

    private PageErrorAction(PopularPresenter presenter, int offset) {
        this.presenter = presenter;
        this.offset = offset;
    }

    public static Action1 create(PopularPresenter presenter, int offset) {
        return new PageErrorAction(presenter, offset);
    }

    @Override
    public void call(Object o) {
        presenter.onPageError(offset, (Throwable) o);
    }

}
