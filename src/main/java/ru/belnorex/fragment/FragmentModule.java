/*
 * Dependency module for fragment screens that builds an ActivityProvider around the RetainFragment
 * handed over by BaseFragment.createFragmentModule.
 */
package ru.belnorex.fragment;

import ru.belnorex.base.ActivityProvider;
import ru.belnorex.mvp.RetainFragment;

public class FragmentModule {

    private RetainFragment retainFragment;

    public FragmentModule(RetainFragment retainFragment) {
        this.retainFragment = retainFragment;
    }

    public ActivityProvider providePresenter() {
        return new ActivityProvider(retainFragment);
    }

}
