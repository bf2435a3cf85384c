/*
 * Loading row for the comment list that shows a progress indicator, a load-more button, or
 * neither, depending on the bound state. The button's listener is set once at construction, so the
 * callback passed to create is fixed for the holder's life.
 */
package ru.belnorex.screens.feed.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;

import rx.functions.Action0;

public class LoadingViewHolder extends BaseViewHolder {
    private View progressView;
    private View buttonView;
    private View dividerView;

    public LoadingViewHolder(View v, Action0 callback) {
        super(v);
        dividerView = v.findViewById(R.id.list_comment_loading_divider_bottom);
        progressView = v.findViewById(R.id.list_comment_loading_progress);
        buttonView = v.findViewById(R.id.list_comment_loading_button);

        // A null callback is allowed; the listener then ignores clicks.
        buttonView.setOnClickListener(LoadMoreClickListener.create(callback));
    }

    public void setLoadingState(Integer state) {
        super.bind(state);
        // 0: progress shown, 1: load button shown, 2: everything hidden
        switch (state) {
            case 0:
                progressView.setVisibility(View.VISIBLE);
                // The divider shows whenever anything else in the row is visible and hides only in
                // the empty state.
                dividerView.setVisibility(View.VISIBLE);
                buttonView.setVisibility(View.GONE);
                break;
            case 1:
                progressView.setVisibility(View.GONE);
                dividerView.setVisibility(View.VISIBLE);
                buttonView.setVisibility(View.VISIBLE);
                break;
            case 2:
                progressView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                buttonView.setVisibility(View.GONE);
                break;
            // Any other value leaves all three views as they were, keeping the previous display.
            default:
                break;
        }
    }

    @Override
    public void bind(Object object) {
        setLoadingState((Integer) object);
    }

    public static LoadingViewHolder create(ViewGroup parent, Action0 callback) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.list_comment_loading_item_layout, parent, false);
        return new LoadingViewHolder(view, callback);
    }
}
