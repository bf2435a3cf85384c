/*
 * Rx value callback bound to the offset a page was requested at: it casts each value to a DataList
 * of ChannelItem and passes both to onPageLoaded, where offset 0 replaces the list and any other
 * offset merges into it.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action1;
import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;

final class PageLoadAction implements Action1 {
    private final PopularPresenter presenter;

    private final int offset;

    private PageLoadAction(PopularPresenter presenter, int offset) {
        this.presenter = presenter;
        this.offset = offset;
    }

    public static Action1 create(PopularPresenter presenter, int offset) {
        return new PageLoadAction(presenter, offset);
    }

    @Override
    public void call(Object o) {
        presenter.onPageLoaded(offset, (DataList<ChannelItem>) o);
    }

}
