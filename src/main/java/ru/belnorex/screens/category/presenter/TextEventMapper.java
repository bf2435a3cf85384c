/*
 * Rx Func1 wrapped around the presenter. Its input is cast to RxBinding's TextViewTextChangeEvent,
 * so it must receive events from that stream, such as searchTextEvents.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Func1;

/**
 * Maps each text event through SearchPresenter.mapTextEvent and emits whatever that returns.
 */
final class TextEventMapper implements Func1 {
    private final SearchPresenter presenter;

    private TextEventMapper(SearchPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(SearchPresenter presenter) {
        return new TextEventMapper(presenter);
    }

    @Override
    public Object call(Object event) {
        return presenter.mapTextEvent((com.jakewharton.rxbinding.widget.TextViewTextChangeEvent) event);
    }

}
