/*
 * Rx success callback for loadSubscriptions; it casts the emitted value to a List and passes it to
 * onProductsLoaded.
 */
package ru.belnorex.screens.billing;

import rx.functions.Action1;

final class ProductsAction implements Action1 {
    private final BillingPresenter presenter;

    private ProductsAction(BillingPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(BillingPresenter presenter) {
        return new ProductsAction(presenter);
    }

    @Override public void call(Object products) {
        presenter.onProductsLoaded((java.util.List)products);
    }
}
