/*
 * Base activity that wraps the context for Calligraphy fonts, exposes the application's dependency
 * component, and fans out activity results, new intents and permission results to listener sets.
 * Each callback first lets the framework handle the event, then notifies every listener in the
 * matching set. Activity-result listeners arrive through addActivityResultListener, which
 * BaseFragment and ScreenNavigator registration also reach.
 */
package ru.belnorex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import java.util.HashSet;
import java.util.Set;

import ru.belnorex.mvp.ActivityResultHost;
import ru.belnorex.activity.callbacks.ActivityResultListener;
import ru.belnorex.activity.callbacks.NewIntentListener;
import ru.belnorex.activity.callbacks.PermissionResultListener;
import ru.belnorex.app.App;
import ru.belnorex.app.di.AppComponent;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity implements ActivityResultHost {

    /**
     * Sets hold each listener object once, so registering the same listener twice still gives one
     * callback per event. Listeners are notified in HashSet order, not in the order they were
     * added.
     */
    private final Set<ActivityResultListener> activityResultListeners = new HashSet<>();
    private final Set<NewIntentListener> newIntentListeners = new HashSet<>();
    private final Set<PermissionResultListener> permissionListeners = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a static AppCompat switch that lets vector drawables load from resources;
        // MvpActivity sets it again after calling this method.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected AppComponent getAppComponent() {
        // Assumes the Application object is an App; any other application class makes this cast
        // throw ClassCastException.
        return ((App) getApplication()).getComponent();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The context is wrapped before the framework attaches it, so views inflated by this
        // activity get Calligraphy's font handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    /**
     * Final so subclasses cannot skip the listener dispatch; to receive results, they register a
     * listener instead.
     */
    @Override protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for(ActivityResultListener listener : activityResultListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for(NewIntentListener listener : newIntentListeners) {
            listener.onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for(PermissionResultListener listener : permissionListeners) {
            listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void addActivityResultListener(ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }
}
