/*
 * Dagger component type for the language screen; DaggerLanguageComponent implements it to inject
 * LanguageActivityView.
 */
package ru.belnorex.screens.language;

import ru.belnorex.base.ActivityComponent;

interface LanguageComponent extends ActivityComponent<LanguageActivityView>
{
}
