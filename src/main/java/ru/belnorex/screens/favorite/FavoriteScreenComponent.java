/*
 * A marker interface that ties the ActivityComponent contract to FavoriteFragment and adds no
 * members of its own.
 */
package ru.belnorex.screens.favorite;

import ru.belnorex.base.ActivityComponent;

interface FavoriteScreenComponent extends ActivityComponent<FavoriteFragment> {
}
