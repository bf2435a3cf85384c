package ru.belnorex.screens.popular;

import ru.belnorex.mvp.ActivityComponent;

/**
 * Screen-level component. Its inject call sets the presenter on PopularActivityView.
 */
interface PopularComponent extends ActivityComponent<PopularActivityView> {
}
