/*
 * Success callback for purchase verification; it casts the emitted value to BaseResponse and calls
 * onPurchaseResult, which shows a toast and finishes the screen.
 */
package ru.belnorex.screens.billing;

import ru.belnorex.modules.network.response.BaseResponse;

import rx.functions.Action1;

final class PurchaseResultAction implements Action1 {
    private final BillingPresenter presenter;

    private PurchaseResultAction(BillingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BillingPresenter presenter) {
        return new PurchaseResultAction(presenter);
    }

    @Override public void call(Object createResponse) {
        presenter.onPurchaseResult((BaseResponse)createResponse);
    }
}
