/*
 * Component interface that injects dependencies into SubscriptionsFragment through
 * ActivityComponent.
 */
package ru.belnorex.screens.subscriptions;

import ru.belnorex.base.ActivityComponent;

interface SubscriptionsComponent extends ActivityComponent<SubscriptionsFragment> {
}
