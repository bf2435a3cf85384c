/*
 * RecyclerView adapter for LanguageItem rows. Each holder is built with the current locale
 * listener and bound to the item at its position, and setLanguages replaces the list and refreshes
 * every row.
 */
package ru.belnorex.screens.language;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;
import java.util.Locale;

import ru.belnorex.model.LanguageItem;
import ru.belnorex.screens.language.list.LanguageViewHolder;
import rx.functions.Action1;

public class LanguageAdapter extends RecyclerView.Adapter
{
	private Action1<Locale> localeListener;
	private List<LanguageItem> languages;

	@Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}

	@Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		LanguageViewHolder vh = (LanguageViewHolder) holder;
		bindHolder(vh, position);
	}

	@Override public int getItemCount()
	{
		// A null list, as before the first setLanguages call, counts as empty, so bindHolder is
		// never reached with a null list.
		return languages == null ? 0 : languages.size();
	}

	/**
	 * Must be set before holders are created: createHolder passes the listener as it stands at
	 * that moment, so later changes do not reach existing holders.
	 */
	public void setLocaleListener(Action1<Locale> localeListener)
	{
		this.localeListener = localeListener;
	}

	public LanguageViewHolder createHolder(ViewGroup parent, int viewType)
	{
		return LanguageViewHolder.create(parent, localeListener);
	}

	public void bindHolder(LanguageViewHolder holder, int position)
	{
		holder.bind(languages.get(position));
	}


	public void setLanguages(List<LanguageItem> languages)
	{
		this.languages = languages;
		notifyDataSetChanged();
	}
}
