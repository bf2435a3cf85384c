/*
 * Action0 that ends the pull-to-refresh spinner through CategoryFragment.stopRefresh; it holds a
 * strong reference to the fragment it was created with.
 */
package ru.belnorex.screens.category.presenter;

import rx.functions.Action0;

final class StopRefreshAction implements Action0 {
    private final CategoryFragment fragment;

    private StopRefreshAction(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(CategoryFragment fragment) {
        return new StopRefreshAction(fragment);
    }

    @Override
    public void call() {
        fragment.stopRefresh();
    }
}
