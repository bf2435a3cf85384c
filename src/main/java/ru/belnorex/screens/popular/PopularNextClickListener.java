/*
 * Click listener for the next button; each click goes to the view's onNextClick, which starts the
 * presenter's account fetch and then leaves the screen.
 */
package ru.belnorex.screens.popular;

import android.view.View;

final class PopularNextClickListener implements View.OnClickListener {
    private final PopularActivityView view;

    private PopularNextClickListener(PopularActivityView view) {
        this.view = view;
    }

    public static View.OnClickListener create(PopularActivityView view) {
        return new PopularNextClickListener(view);
    }

    @Override
    public void onClick(View v) {
        view.onNextClick(v);
    }

}
