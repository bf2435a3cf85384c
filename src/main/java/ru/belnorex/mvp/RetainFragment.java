/*
 * Keeps a screen's ActivityComponent, its current activity and a list of callbacks in one fragment
 * that the platform retains when the activity is recreated. A host adds it once with addToHost,
 * and later looks it up with find on the same activity or parent fragment, then calls
 * attachActivity to point it at the new instance. The callbacks registered with addRetainCallback
 * run only from onDestroy.
 */
package ru.belnorex.mvp;

import android.app.Activity;
import android.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import ru.belnorex.base.ActivityComponent;

/**
 * Headless retained fragment that keeps a screen's component and the live activity across
 * configuration changes; its onDestroy means the screen is really finishing.
 */
public class RetainFragment extends Fragment {

    /**
     * Both find overloads and both addToHost overloads use this tag, so it is how a host locates
     * the instance it added earlier.
     */
    private static final String TAG = "RetainScreenStateFragment";

    private final List<OnRetainCallback> callbacks = new ArrayList<>();
    private ActivityComponent holder;
    /**
     * ActivityProvider reads this field directly, so it stays on the old activity until
     * attachActivity is called after each recreation.
     */
    public Activity activity;

    public RetainFragment() {
        // With the instance retained, rotation keeps this object, its holder and its callbacks,
        // and onDestroy does not run for a configuration change.
        setRetainInstance(true);
    }

    public static RetainFragment find(Activity activity) {
        return (RetainFragment) activity.getFragmentManager().findFragmentByTag(TAG);
    }

    public static RetainFragment find(Fragment fragment) {
        return (RetainFragment) fragment.getChildFragmentManager().findFragmentByTag(TAG);
    }

    public void addToHost(Activity activity) {
        // commitNow adds the fragment synchronously, so a find made right after this call already
        // returns it.
        activity.getFragmentManager().beginTransaction().add(this, TAG).commitNow();
    }

    public void addToHost(Fragment fragment) {
        fragment.getChildFragmentManager().beginTransaction().add(this, TAG).commitNow();
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }

    public void setHolder(ActivityComponent holder) {
        this.holder = holder;
    }

    public ActivityComponent getHolder() {
        return holder;
    }

    public void addRetainCallback(OnRetainCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (OnRetainCallback callback : callbacks) {
            callback.unsubscribePresenter();
        }
    }

    public interface OnRetainCallback {
        void unsubscribePresenter();
    }
}
