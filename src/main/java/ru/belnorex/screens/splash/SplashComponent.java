/*
 * Component type that injects the presenter into SplashActivityView.
 */
package ru.belnorex.screens.splash;

import ru.belnorex.base.ActivityComponent;

interface SplashComponent extends ActivityComponent<SplashActivityView> {}
