/*
 * Deferred task that MvpActivity posts to its main-thread handler during onCreate. It sets the
 * presenter's visibility only after onCreate has returned, using the first-run flag computed
 * there.
 */
package ru.belnorex.activity;

final class ActivityAttachRunnable implements Runnable {

    private final MvpActivity activity;
    private final boolean firstRun;

    private ActivityAttachRunnable(MvpActivity activity, boolean firstRun) {
        this.activity = activity;
        this.firstRun = firstRun;
    }

    public static Runnable create(MvpActivity activity, boolean firstRun) {
        return new ActivityAttachRunnable(activity, firstRun);
    }

    @Override
    public void run() {
        activity.applyVisibility(this.firstRun);
    }
}
