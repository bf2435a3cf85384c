/*
 * Row view for one language: it shows the name, and shows the selector view only for the selected
 * item. A click on the row goes through ItemClickListener to onItemClick, which passes the bound
 * item's Locale to the action.
 */
package ru.belnorex.screens.language.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.model.LanguageItem;

import rx.functions.Action1;

public class LanguageViewHolder extends BaseViewHolder
{
	private TextView titleView;
	private View selectorView;

	@Override public void bind(Object item)
	{
		bind((LanguageItem) item);
	}

	public static LanguageViewHolder create(ViewGroup parent, Action1<Locale> action)
	{
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.list_language_item_layout, parent, false);
		return new LanguageViewHolder(view, action);
	}

	public LanguageViewHolder(View itemView, Action1<Locale> action)
	{
		super(itemView);
		titleView = (TextView) itemView.findViewById(R.id.list_language_title);
		selectorView = itemView.findViewById(R.id.list_language_selector);
		// The listener is attached only once, while item changes on each bind. Because onItemClick
		// reads item at tap time, recycled rows report their current language.
		itemView.setOnClickListener(ItemClickListener.create(this, action));
	}

	void onItemClick(Action1 action, View v)
	{
		// A tap before the first bind, or with no action set, does nothing.
		if (item != null && action != null)
		{
			action.call((((LanguageItem) item).getLocale()));
		}
	}

	public void bind(LanguageItem item)
	{
		// This calls the base bind explicitly. This class's override calls bind, so calling it
		// here would recurse.
		super.bind(item);
		titleView.setText(item.getName());
		selectorView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
	}
}
