/*
 * Dagger component that injects CategoryFragment; DaggerCategoryComponent implements it.
 */
package ru.belnorex.screens.category.presenter;

import ru.belnorex.base.ActivityComponent;

interface CategoryComponent extends ActivityComponent<CategoryFragment> {
}
