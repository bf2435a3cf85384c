/*
 * Component contract that injects FeedHostFragment.
 */
package ru.belnorex.screens.feed.host;

import ru.belnorex.base.ActivityComponent;

interface FeedInjector extends ActivityComponent<FeedHostFragment> { }
