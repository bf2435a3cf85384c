/*
 * Click listener that forwards a tap on the language label to ProfileFragment.onLanguageClick,
 * which asks the presenter to open the language screen.
 */
package ru.belnorex.screens.home2;

import android.view.View;

final class LanguageClickListener implements View.OnClickListener {
    private final ProfileFragment fragment;

    private LanguageClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ProfileFragment fragment) {
        return new LanguageClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onLanguageClick(view);
    }
}
