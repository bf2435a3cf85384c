/*
 * Click listener that forwards a tap on the close button to LanguageActivityView.onCloseClick,
 * which finishes the activity and ignores the passed view.
 */
package ru.belnorex.screens.language;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
	private final LanguageActivityView activity;

	private CloseClickListener(LanguageActivityView activity)
	{
		this.activity = activity;
	}

	public static View.OnClickListener create(LanguageActivityView activity)
	{
		return new CloseClickListener(activity);
	}

	@Override public void onClick(View view)
	{
		activity.onCloseClick(view);
	}
}
