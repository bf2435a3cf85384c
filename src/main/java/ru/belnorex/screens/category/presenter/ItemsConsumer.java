/*
 * Rx callback that passes each emission to SearchPresenter.onItemsLoaded as a List of
 * CategoryItem. The cast is unchecked, so element types are not verified until the items are read.
 */
package ru.belnorex.screens.category.presenter;

import java.util.List;

import ru.belnorex.model.CategoryItem;

import rx.functions.Action1;

final class ItemsConsumer implements Action1 {
    private final SearchPresenter presenter;

    private ItemsConsumer(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(SearchPresenter presenter) {
        return new ItemsConsumer(presenter);
    }

    @Override
    public void call(Object category) {
        presenter.onItemsLoaded((List<CategoryItem>) category);
    }

}
