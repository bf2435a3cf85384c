/*
 * Presenter base that holds a nullable reference to its view and provides empty lifecycle hooks
 * for subclasses such as RxPresenter to override.
 */
package ru.belnorex.presenter;

import ru.belnorex.mvp.ScreenView;

public class BasePresenter<V extends ScreenView> {


    private V view;

    public void setView(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }

    public void setVisible(boolean isVisible) {

    }

    public void onStart() {

    }

    /**
     * Final so the view is cleared before the onViewDetached hook runs; subclasses see a null view
     * inside that hook.
     */
    public final void detachView() {
        view = null;
        onViewDetached();
    }

    protected void onViewDetached() {

    }

    public void onDestroy() {

    }
}
