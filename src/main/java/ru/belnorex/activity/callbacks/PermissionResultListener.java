/*
 * Single-method callback for a permission request's code, permission names and grant results, in
 * the shape of the Android permission-result hook.
 */
package ru.belnorex.activity.callbacks;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
