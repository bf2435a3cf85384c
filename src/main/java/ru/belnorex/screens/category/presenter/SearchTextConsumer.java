/*
 * Rx callback that casts each emitted value to CharSequence and starts SearchPresenter.search with
 * it; a value of any other type throws ClassCastException.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action1;

final class SearchTextConsumer implements Action1 {
    private final SearchPresenter presenter;

    private SearchTextConsumer(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SearchPresenter presenter) {
        return new SearchTextConsumer(presenter);
    }

    @Override
    public void call(Object query) {
        presenter.search((CharSequence) query);
    }

}
