/*
 * Fragment base that switches the screen among loading, light loading, error, empty and content
 * states through a PlaceholderView. The view is looked up inside the fragment's own view, using
 * the id the subclass returns.
 */
package ru.belnorex.fragment;

import android.os.Bundle;
import android.view.View;

import ru.belnorex.screens.utils.PlaceholderView;

public abstract class PlaceholderFragment extends BaseFragment {
    protected PlaceholderView placeholderView;

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookup happens in onViewCreated, so the field stays null, and the show methods
        // cannot be used, until the fragment's view has been created.
        placeholderView = (PlaceholderView)view.findViewById(getPlaceholderViewId());
    }

    public void showLoading() {
        placeholderView.setState(PlaceholderView.State.LOADING);
    }

    public void showLoadingLight() {
        placeholderView.setState(PlaceholderView.State.LOADING_LIGHT_TRANSPARENT);
    }

    public void showError() {
        placeholderView.setState(PlaceholderView.State.ERROR);
    }

    public void showEmpty() {
        placeholderView.setState(PlaceholderView.State.EMPTY);
    }

    public void showContent() {
        placeholderView.setState(PlaceholderView.State.NONE);
    }

    public abstract int getPlaceholderViewId();
}
