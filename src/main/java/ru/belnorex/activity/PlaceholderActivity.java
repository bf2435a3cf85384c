/*
 * Activity base that switches the screen among loading, light loading, error, empty and content
 * states through a PlaceholderView, found by the id the subclass returns. The lookup happens after
 * MvpActivity.onCreate has set the layout, so the show methods may be used only after onCreate.
 */
package ru.belnorex.activity;

import android.os.Bundle;

import ru.belnorex.screens.utils.PlaceholderView;

public abstract class PlaceholderActivity extends MvpActivity {
    private PlaceholderView placeholderView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        placeholderView = (PlaceholderView)findViewById(getPlaceholderViewId());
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
