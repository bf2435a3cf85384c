/*
 * Click listener that forwards a tap on the subscriptions tab to
 * ProfileFragment.onSubscribesClick, which moves the pager to page 1.
 */
package ru.belnorex.screens.home2;

import android.view.View;

final class SubscribesClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    private SubscribesClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ProfileFragment fragment) {
        return new SubscribesClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onSubscribesClick(view);
    }
}
