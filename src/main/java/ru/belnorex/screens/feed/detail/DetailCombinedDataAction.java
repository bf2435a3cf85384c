/*
 * Forwards each combined detail value to the presenter's onContentLoaded. The class is raw-typed,
 * so call casts its argument, and anything other than DetailPostCombinatedData throws
 * ClassCastException.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.screens.feed.detail.data.DetailPostCombinatedData;

import rx.functions.Action1;

final class DetailCombinedDataAction implements Action1{
    private final DetailPresenter presenter;

    private DetailCombinedDataAction(DetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1<DetailPostCombinatedData> create(DetailPresenter presenter) {
        return new DetailCombinedDataAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onContentLoaded((DetailPostCombinatedData) o);
    }
}
