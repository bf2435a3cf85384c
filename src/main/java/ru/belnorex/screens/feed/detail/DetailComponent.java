/*
 * Component type for the detail screen, injecting the activity view through the ActivityComponent
 * contract.
 */
package ru.belnorex.screens.feed.detail;

import ru.belnorex.base.ActivityComponent;

interface DetailComponent extends ActivityComponent<DetailFeedItemActivityView> {
}
