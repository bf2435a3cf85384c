/*
 * Injection component type for the profile screen; DaggerProfileComponent implements it to inject
 * ProfileFragment.
 */
package ru.belnorex.screens.home2;

import ru.belnorex.base.ActivityComponent;

interface ProfileComponent extends ActivityComponent<ProfileFragment> {
}
