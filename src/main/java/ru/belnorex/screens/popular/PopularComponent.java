/*
 * Injection contract for PopularActivityView; DaggerPopularComponent implements it.
 */
package ru.belnorex.screens.popular;

import ru.belnorex.base.ActivityComponent;

interface PopularComponent extends ActivityComponent<PopularActivityView> {
}
