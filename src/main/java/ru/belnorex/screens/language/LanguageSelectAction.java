/*
 * Row callback for the adapter: receives the Locale of the tapped row and passes it to
 * LanguageActivityView.changeLanguage. A non-Locale argument fails the cast.
 */
package ru.belnorex.screens.language;

import java.util.Locale;

import rx.functions.Action1;

final class LanguageSelectAction implements Action1
{
	private final LanguageActivityView activity;

	private LanguageSelectAction(LanguageActivityView activity)
	{
		this.activity = activity;
	}

	public static Action1 create(LanguageActivityView activity)
	{
		return new LanguageSelectAction(activity);
	}

	@Override public void call(Object o)
	{
		activity.changeLanguage((Locale) o);
	}
}
