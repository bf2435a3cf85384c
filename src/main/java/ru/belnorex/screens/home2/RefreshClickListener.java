/*
 * Click listener that forwards a tap on the refresh button to ProfileFragment.onRefreshClick,
 * which starts a name randomize and the progress animation.
 */
package ru.belnorex.screens.home2;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    private RefreshClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ProfileFragment fragment) {
        return new RefreshClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onRefreshClick(view);
    }
}
