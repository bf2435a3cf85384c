package ru.belnorex.base;

import android.app.Activity;

import ru.belnorex.mvp.RetainFragment;

/**
 * Hands screen-scoped objects the activity currently attached to the retain fragment, so they
 * outlive rotations without holding a stale activity.
 */
public class ActivityProvider {

    private final RetainFragment retainFragment;

    public ActivityProvider(RetainFragment retainFragment) {
        this.retainFragment = retainFragment;
    }

    public Activity getActivity() {
        return retainFragment.activity;
    }
}
