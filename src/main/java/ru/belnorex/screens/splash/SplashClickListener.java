/*
 * Click listener for the splash button: forwards each click to onButtonClick, which calls
 * presenter.onContinue to open the popular screen and close the splash.
 */
package ru.belnorex.screens.splash;

import android.view.View;

final class SplashClickListener implements View.OnClickListener{
    private final SplashActivityView activity;

    private SplashClickListener(SplashActivityView activity){
      this.activity = activity;
    }
    
    public static View.OnClickListener create(SplashActivityView activity) {
      return new SplashClickListener(activity);
    }

    @Override
    public void onClick(View v) {
      activity.onButtonClick(v);
  }
}
