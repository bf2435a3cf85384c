/*
 * Deferred task that MvpActivity.onCreate posts after ActivityAttachRunnable, so the presenter's
 * onStart runs once visibility has been applied.
 */
package ru.belnorex.activity;

final class PresenterStartRunnable implements Runnable {

    private final MvpActivity activity;

    private PresenterStartRunnable(MvpActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(MvpActivity activity) {
        return new PresenterStartRunnable(activity);
    }

    @Override
    public void run() {
        activity.notifyPresenterStart();
    }
}
