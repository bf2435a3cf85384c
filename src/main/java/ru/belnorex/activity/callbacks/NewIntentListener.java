/*
 * Single-method callback that receives an Intent, in the shape of the Android onNewIntent hook.
 */
package ru.belnorex.activity.callbacks;

import android.content.Intent;

public interface NewIntentListener {
    void onNewIntent(Intent intent);
}
