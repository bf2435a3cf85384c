/*
 * Delivers the response of a subscribe or unsubscribe request to the presenter, which only hides
 * the light loading indicator; the channel row changes later through the update stream.
 */
package ru.belnorex.screens.category.detail;

import ru.belnorex.modules.network.response.BaseResponse;

import rx.functions.Action1;

final class NetworkResponseAction implements Action1 {

    private final DetailCategoryPresenter presenter;

    private NetworkResponseAction(DetailCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(DetailCategoryPresenter presenter) {
        return new NetworkResponseAction(presenter);
    }

    @Override
    public void call(Object o) {
        presenter.onNetworkResponse((BaseResponse) o);
    }

}
