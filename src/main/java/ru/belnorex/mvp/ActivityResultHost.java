package ru.belnorex.mvp;

import ru.belnorex.activity.callbacks.ActivityResultListener;

/**
 * Lets navigators and presenters register for onActivityResult.
 */
public interface ActivityResultHost {

    void addActivityResultListener(ActivityResultListener listener);
}
