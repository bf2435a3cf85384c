/*
 * Value callback for one page request: it casts each emitted value to DataList and hands it with
 * the captured page offset to onPageLoaded, where offset 0 replaces the contents and other offsets
 * append.
 */
package ru.belnorex.screens.subscriptions;

import rx.functions.Action1;

import ru.belnorex.data.DataList;

final class PageLoadedAction implements Action1 {
    private final SubscriptionsPresenter presenter;
    private final int page;

    private PageLoadedAction(SubscriptionsPresenter presenter, int page) {
        this.presenter = presenter;
        this.page = page;
    }

    public static Action1 create(SubscriptionsPresenter presenter, int page) {
        return new PageLoadedAction(presenter, page);
    }

    @Override public void call(Object object) {
        presenter.onPageLoaded(page, (DataList) object);
    }
}
