/*
 * Component type for the home screen: an ActivityComponent that injects HomeFragment, implemented
 * by HomeComponent.
 */
package ru.belnorex.screens.home;

import ru.belnorex.base.ActivityComponent;

interface HomeScreenComponent extends ActivityComponent<HomeFragment> {
}
