/*
 * Click listener for one language row. It routes the tap back to its LanguageViewHolder with the
 * stored action, so the holder reads the item bound at the moment of the tap.
 */
package ru.belnorex.screens.language.list;

import android.view.View;

import rx.functions.Action1;

final class ItemClickListener implements View.OnClickListener
{
	private final LanguageViewHolder holder;
	private final Action1 action;

	private ItemClickListener(LanguageViewHolder holder, Action1 action)
	{
		this.holder = holder;
		this.action = action;
	}

	public static View.OnClickListener create(LanguageViewHolder holder, Action1 action)
	{
		return new ItemClickListener(holder, action);
	}

	@Override public void onClick(View v)
	{
		holder.onItemClick(action, v);
	}
}
