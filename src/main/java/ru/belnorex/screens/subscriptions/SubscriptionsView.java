package ru.belnorex.screens.subscriptions;

import ru.belnorex.mvp.ActivityComponent;

/**
 * Component interface for the subscriptions screen; it injects SubscriptionsFragment through
 * ActivityComponent.
 */
interface SubscriptionsView extends ActivityComponent<SubscriptionsFragment> {
}
