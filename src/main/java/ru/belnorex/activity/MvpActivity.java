/*
 * Activity base that keeps a presenter alive across recreation by storing its dependency component
 * in a RetainFragment. onCreate first restores or creates that fragment, then inflates the layout,
 * injects from the retained component and binds the presenter to this view. It then posts two
 * tasks, so visibility and onStart reach the presenter after onCreate returns and in that order.
 * onDestroy only detaches the view; the presenter's onDestroy is reached through the retain
 * callback added in bindPresenter.
 */
package ru.belnorex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatDelegate;

import ru.belnorex.base.ActivityComponent;
import ru.belnorex.mvp.LifecycleView;
import ru.belnorex.mvp.RetainFragment;
import ru.belnorex.mvp.ScreenView;
import ru.belnorex.screens.utils.ScreenNavigator;

public abstract class MvpActivity extends BaseActivity
        implements ScreenView, LifecycleView {

    /**
     * The Handler is bound to the looper of the thread that creates the activity, so posted tasks
     * run on a later pass of that message queue.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Must come before attachPresenter and bindPresenter, because both look up the
        // RetainFragment that this call makes sure exists.
        boolean isFirstRun = restoreRetainedState();
        setContentView(getLayoutId());
        attachPresenter();
        bindPresenter();

        // Posting rather than calling directly runs these after onCreate finishes. The queue keeps
        // them in order: visibility first, then start.
        handler.post(ActivityAttachRunnable.create(this, isFirstRun));
        handler.post(PresenterStartRunnable.create(this));
    }

    protected abstract int getLayoutId();

    void applyVisibility(boolean firstRun) {
        // The flag is passed unchanged, so a first run gives true; BaseFragment passes the
        // negation instead.
        getPresenter().setVisible(firstRun);
    }

    void notifyPresenterStart() {
        getPresenter().onStart();
    }

    /**
     * Returns true when no RetainFragment existed and one had to be added, meaning there is no
     * retained state yet. In either case, the fragment is then attached to this activity instance.
     */
    protected boolean restoreRetainedState() {
        RetainFragment fragment = getRetainFragment();
        boolean isFirstRun = false;
        if (fragment == null) {
            isFirstRun = true;
            fragment = new RetainFragment();
            fragment.addToHost(this);
        }
        fragment.attachActivity(this);
        return isFirstRun;
    }

    protected RetainFragment getRetainFragment() {
        return RetainFragment.find(this);
    }

    /**
     * Reuses the component held by the RetainFragment when there is one, so injection after
     * recreation yields the retained presenter. Otherwise it builds a new component and stores it
     * there.
     */
    protected void attachPresenter() {
        ActivityComponent component = getRetainedHolder();
        if (component == null) {
            component = createComponent();
            RetainFragment fragment = getRetainFragment();
            if (fragment == null) {
                throw new IllegalStateException("RetainScreenStateFragment must be created");
            }
            fragment.setHolder(component);
        }
        component.inject(this);
    }

    public void bindPresenter() {
        getPresenter().setView(this);
        // Each call adds one more callback to the RetainFragment, which later uses it to run the
        // presenter's onDestroy.
        getRetainFragment().addRetainCallback(PresenterUnsubscribeCallback.create(getPresenter()));
    }

    protected ScreenModule createScreenModule() {
        RetainFragment fragment = getRetainFragment();
        if (fragment == null) {
            throw new IllegalStateException("RetainScreenStateFragment must be created");
        }
        return new ScreenModule(fragment);
    }

    /**
     * Registers the screen's navigator for activity results.
     */
    public void setNavigator(ScreenNavigator navigator) {
        addActivityResultListener(navigator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, including recreation, and clears only the presenter's view
        // reference; the presenter stays in the retained component.
        getPresenter().detachView();
    }

    private ActivityComponent getRetainedHolder() {
        RetainFragment fragment = getRetainFragment();
        return fragment == null ? null : fragment.getHolder();
    }
}
