package ru.belnorex.screens.language;

import ru.belnorex.mvp.ActivityComponent;

/**
 * Injects LanguageActivityView and adds nothing beyond ActivityComponent.
 */
interface LanguageComponent extends ActivityComponent<LanguageActivityView>
{
}
