/*
 * Callback for an activity result: request code, result code and returned Intent.
 */
package ru.belnorex.activity.callbacks;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
