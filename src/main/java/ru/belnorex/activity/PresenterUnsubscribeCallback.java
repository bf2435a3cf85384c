/*
 * Retain callback that MvpActivity registers with its RetainFragment. When the fragment calls
 * unsubscribePresenter, the presenter's onDestroy runs, and in RxPresenter that unsubscribes all
 * of its subscriptions.
 */
package ru.belnorex.activity;

import ru.belnorex.mvp.RetainFragment;
import ru.belnorex.presenter.ObservablePresenter;

final class PresenterUnsubscribeCallback implements RetainFragment.OnRetainCallback {
    private final ObservablePresenter presenter;

    private PresenterUnsubscribeCallback(ObservablePresenter presenter) {
        this.presenter = presenter;
    }

    public static RetainFragment.OnRetainCallback create(ObservablePresenter presenter) {
        return new PresenterUnsubscribeCallback(presenter);
    }

    @Override
    public void unsubscribePresenter() {
        presenter.onDestroy();
    }
}
