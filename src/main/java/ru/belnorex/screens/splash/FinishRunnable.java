/*
 * Posted by finishAfterDelay; when run it calls finishActivity, which finishes unless the activity
 * is already finishing.
 */
package ru.belnorex.screens.splash;

final class FinishRunnable implements Runnable{
    private final SplashActivityView activity;

    private FinishRunnable(SplashActivityView activity){
      this.activity = activity;
    }
    
    public static Runnable create(SplashActivityView activity) {
      return new FinishRunnable(activity);
    }

    @Override
    public void run() {
      activity.finishActivity();
  }
}
