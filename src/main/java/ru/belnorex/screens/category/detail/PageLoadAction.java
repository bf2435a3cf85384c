/*
 * Binds a loaded channel page to the position it was requested at. The presenter clears the list
 * when that position is 0 and otherwise appends the page, then redraws the items and the empty
 * state.
 */
package ru.belnorex.screens.category.detail;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;

import rx.functions.Action1;

final class PageLoadAction implements Action1 {

    private final DetailCategoryPresenter presenter;
    private final int position;

    private PageLoadAction(DetailCategoryPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    public static Action1 create(DetailCategoryPresenter presenter, int position) {
        return new PageLoadAction(presenter, position);
    }

    @Override
    public void call(Object o) {
        presenter.onPageLoaded(position, (DataList<ChannelItem>) o);
    }

}
