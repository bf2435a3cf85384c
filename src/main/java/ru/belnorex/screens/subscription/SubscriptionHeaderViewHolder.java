/*
 * Creates the subscription list header row and wires its button to a caller-supplied action.
 */
package ru.belnorex.screens.subscription;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;

import rx.functions.Action0;

public class SubscriptionHeaderViewHolder extends BaseViewHolder<Boolean> {
    /**
     * Inflates against the parent with attachToRoot false, so the parent's layout params apply
     * while the RecyclerView still attaches the row.
     */
    public static SubscriptionHeaderViewHolder create(ViewGroup parent, Action0 moreAction) {
        return new SubscriptionHeaderViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.list_subscription_header_layout, parent, false),
                moreAction);
    }

    public SubscriptionHeaderViewHolder(View itemView, Action0 moreAction) {
        super(itemView);
        // A null moreAction leaves the button clickable, but clicking it does nothing.
        itemView.findViewById(R.id.list_subscription_header_button).setOnClickListener(ActionClickListener.create(moreAction));
    }
}
