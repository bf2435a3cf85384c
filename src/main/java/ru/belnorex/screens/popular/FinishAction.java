/*
 * Zero-argument Rx callback that calls finishScreen on the presenter; loadNext passes it as the
 * second callback of the account fetch.
 */
package ru.belnorex.screens.popular;

import rx.functions.Action0;

final class FinishAction implements Action0 {
    private final PopularPresenter presenter;

    private FinishAction(PopularPresenter presenter) {
        this.presenter = presenter;
    }

    public static Action0 create(PopularPresenter presenter) {
        return new FinishAction(presenter);
    }

    @Override
    public void call() {
        presenter.finishScreen();
    }

}
