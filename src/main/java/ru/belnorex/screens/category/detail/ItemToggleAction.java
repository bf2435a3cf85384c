/*
 * Feeds each SubscribeUpdate from the repository's update stream into onItemToggled, which finds
 * the matching channel, sets its subscription state, adjusts its count and redraws that row.
 */
package ru.belnorex.screens.category.detail;

import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;

import rx.functions.Action1;

final class ItemToggleAction implements Action1 {

    private final DetailCategoryPresenter presenter;

    private ItemToggleAction(DetailCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailCategoryPresenter presenter) {
        return new ItemToggleAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onItemToggled((SubscribeUpdate) o);
    }

}
