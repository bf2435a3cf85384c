package ru.belnorex.screens.home;

import ru.belnorex.mvp.ActivityComponent;

/**
 * Component contract for the home screen, injecting into HomeFragment.
 */
interface HomeView extends ActivityComponent<HomeFragment> {
}
