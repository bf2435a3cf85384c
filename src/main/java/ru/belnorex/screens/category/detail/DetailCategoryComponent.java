/*
 * Component type that injects DetailCategoryActivityView; its Dagger implementation builds the
 * presenter.
 */
package ru.belnorex.screens.category.detail;

import ru.belnorex.base.ActivityComponent;

interface DetailCategoryComponent extends ActivityComponent<DetailCategoryActivityView> {}
