/*
 * Dependency module for activity screens that builds an ActivityProvider around the RetainFragment
 * handed over by MvpActivity.createScreenModule.
 */
package ru.belnorex.activity;

import ru.belnorex.base.ActivityProvider;
import ru.belnorex.mvp.RetainFragment;

public class ScreenModule {

    private RetainFragment retainFragment;

    public ScreenModule(RetainFragment retainFragment) {
        this.retainFragment = retainFragment;
    }

    public ActivityProvider providePresenter() {
        return new ActivityProvider(retainFragment);
    }

}
