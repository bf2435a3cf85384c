/*
 * Forwards each error delivered to this Rx callback to the profile presenter's showError, casting
 * the value to Throwable, so a non-Throwable value fails with ClassCastException.
 */
package ru.belnorex.screens.home2;

import rx.functions.Action1;

final class ErrorConsumer implements Action1 {
    private final ProfilePresenter presenter;

    private ErrorConsumer(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    public static Action1 create(ProfilePresenter presenter) {
        return new ErrorConsumer(presenter);
    }

    @Override public void call(Object object) {
        presenter.showError((Throwable) object);
    }
}
