/*
 * Click listener that forwards a tap on the favorites tab to ProfileFragment.onFavoritesClick,
 * which moves the pager to page 0.
 */
package ru.belnorex.screens.home2;

import android.view.View;

final class FavoritesClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    private FavoritesClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ProfileFragment fragment) {
        return new FavoritesClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onFavoritesClick(view);
    }
}
