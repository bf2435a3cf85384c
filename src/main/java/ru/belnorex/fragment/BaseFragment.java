/*
 * Fragment base that gives screen fragments the same retained presenter setup as MvpActivity, but
 * runs all of it after onActivityCreated. It posts two tasks in order. The first restores or
 * creates the RetainFragment, injects from the retained component, binds the presenter and sets
 * visibility. The second calls the presenter's onStart. Both do nothing if the fragment has no
 * activity by the time they run. Activity-result listeners and the navigator are forwarded to the
 * host activity.
 */
package ru.belnorex.fragment;

import android.os.Bundle;
import android.os.Handler;

import ru.belnorex.base.ActivityComponent;
import ru.belnorex.mvp.ActivityResultHost;
import ru.belnorex.mvp.LifecycleView;
import ru.belnorex.mvp.RetainFragment;
import ru.belnorex.mvp.ScreenView;
import ru.belnorex.activity.callbacks.ActivityResultListener;
import ru.belnorex.app.App;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.screens.utils.ScreenNavigator;

public abstract class BaseFragment extends ScreenFragment
        implements ScreenView, LifecycleView, ActivityResultHost {

    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posting delays setup until the current message finishes. The queue runs the two tasks in
        // this order, so the presenter is injected and bound before onStart is called.
        handler.post(FragmentStartRunnable.create(this));
        handler.post(FragmentPresenterStartRunnable.create(this));
    }

    void onStartPresenter() {
        // The fragment may have been detached between posting and running, and the setup below
        // needs a live activity.
        if (getActivity() != null) {
            boolean isActivityFirstRun = restoreRetainedState();
            attachPresenter();
            bindPresenter();
            // Visibility is the negation of the first-run flag: new retained state gives false and
            // restored state gives true. MvpActivity passes the flag unchanged instead.
            getPresenter().setVisible(!isActivityFirstRun);
        }
    }

    void notifyPresenterStart() {
        if (getActivity() != null) {
            getPresenter().onStart();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Guarded because injection happens in a posted task that may not have run before the
        // fragment is destroyed.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
    }

    /**
     * Returns true when no RetainFragment was found and a new one was added to this fragment's
     * host. The RetainFragment is then attached to the current activity.
     */
    protected boolean restoreRetainedState() {
        RetainFragment fragment = getRetainFragment();
        boolean isActivityFirstRun = false;

        if (fragment == null) {
            isActivityFirstRun = true;
            fragment = new RetainFragment();
            fragment.addToHost(this);
        }
        fragment.attachActivity(getActivity());
        return isActivityFirstRun;
    }

    protected void attachPresenter() {
        // Reuses the component kept by the RetainFragment, so a recreated fragment is injected
        // with the retained presenter. A new component is created and stored only when none is
        // held.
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
        // Each call adds another unsubscribe callback to the RetainFragment, which later uses it
        // to run the presenter's onDestroy.
        getPresenter().setView(this);
        getRetainFragment()
                .addRetainCallback(FragmentUnsubscribeCallback.create(getPresenter()));
    }

    protected FragmentModule createFragmentModule() {
        RetainFragment retainFragment = getRetainFragment();

        if (retainFragment == null) {
            throw new IllegalStateException("RetainScreenStateFragment must be created");
        }
        return new FragmentModule(retainFragment);
    }

    private RetainFragment getRetainFragment() {
        return RetainFragment.find(this);
    }

    private ActivityComponent getRetainedHolder() {
        RetainFragment fragment = getRetainFragment();
        return fragment == null ? null : fragment.getHolder();
    }

    protected AppComponent getAppComponent() {
        // Needs an attached activity whose Application is App; otherwise the cast or the
        // getActivity result fails here.
        return ((App) getActivity().getApplication()).getComponent();
    }

    /**
     * Casts the host activity, so a host that is not an ActivityResultHost throws
     * ClassCastException. The listener ends up in the activity's own set, such as BaseActivity's.
     */
    @Override
    public void addActivityResultListener(ActivityResultListener listener) {
        ((ActivityResultHost) getActivity()).addActivityResultListener(listener);
    }

    /**
     * Registers the screen's navigator for activity results.
     */
    public void setNavigator(ScreenNavigator navigator) {
        addActivityResultListener(navigator);
    }
}
