/*
 * Empty common base over the platform Fragment that all screen fragments share.
 */
package ru.belnorex.fragment;

import android.app.Fragment;

public abstract class ScreenFragment extends Fragment {

}
