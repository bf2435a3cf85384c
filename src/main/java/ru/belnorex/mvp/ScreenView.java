package ru.belnorex.mvp;

import ru.belnorex.base.ActivityComponent;
import ru.belnorex.presenter.ObservablePresenter;

/**
 * The view a presenter is bound to: it hands out its presenter and builds the component that
 * injects it.
 */
public interface ScreenView {

    ObservablePresenter getPresenter();

    ActivityComponent createComponent();
}
