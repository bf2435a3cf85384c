/*
 * Click listener that forwards a tap on the screen's background view to
 * LanguageActivityView.onBackgroundClick, which closes the language screen.
 */
package ru.belnorex.screens.language;

import android.view.View;

final class BackgroundClickListener implements View.OnClickListener
{
	private final LanguageActivityView activity;

	private BackgroundClickListener(LanguageActivityView activity)
	{
		this.activity = activity;
	}

	public static View.OnClickListener create(LanguageActivityView activity)
	{
		return new BackgroundClickListener(activity);
	}

	@Override public void onClick(View view)
	{
		activity.onBackgroundClick(view);
	}
}
