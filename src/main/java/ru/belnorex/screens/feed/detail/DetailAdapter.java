/*
 * Backs the detail screen's list: the feed item at position 0, a loading row at position 1 and one
 * row per comment from position 2 on. View types 0, 1 and 2 stand for those rows and choose which
 * holder is created and how it is bound. The activity pushes data in through setItem, setComments
 * and setLoadingState, and each of these notifies the list of what changed. The list stays empty
 * until an item is set.
 */
package ru.belnorex.screens.feed.detail;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.model.CommentItem;
import ru.belnorex.model.FeedItem;
import ru.belnorex.screens.feed.detail.adapter.CommentViewHolder;
import ru.belnorex.screens.feed.detail.adapter.LoadingViewHolder;
import ru.belnorex.screens.feed.items.FeedViewHolder;

import rx.functions.Action0;

public class DetailAdapter extends RecyclerView.Adapter {
    private List<CommentItem> comments;
    private FeedItem detailItem;
    /**
     * Starts at 0 and changes only through setLoadingState; the value goes to the loading holder
     * unchanged.
     */
    private int loadingState = 0;
    private FeedViewHolder.FeedItemListener itemListener;
    private Action0 retryAction;

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        releaseViewHolder((BaseViewHolder) holder);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return createHolder(parent, viewType);
    }

    public BaseViewHolder createHolder(final ViewGroup parent, final int viewType) {
        // Any view type other than 0 or 1 gets a comment holder.
        return viewType == 0 ? FeedViewHolder.create(parent, itemListener)
                : viewType == 1 ? LoadingViewHolder.create(parent, retryAction)
                : CommentViewHolder.create(parent);
    }

    public void bindViewHolder(final BaseViewHolder holder, final int position) {
        if (holder instanceof FeedViewHolder) {
            ((FeedViewHolder) holder).bindItem(detailItem);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).setLoadingState(loadingState);
        } else if (holder instanceof CommentViewHolder) {
            // the item and the loading row take the first two positions
            ((CommentViewHolder) holder).bindComment(comments.get(position - 2));
        }
    }

    @Override
    public int getItemCount() {

        int count = 0;
        if (detailItem != null) {
            // The count is the comments plus the two fixed rows: an item with 3 comments gives 5,
            // null comments count as none, and without an item the count is 0 even if comments are
            // set.
            count = (comments != null) ? comments.size() : 0;
            count += 2;
        }
        return count;
    }

    @Override
    public int getItemViewType(final int position) {
        // Position 0 maps to 0, position 1 to 1 and anything else to 2, so position 4 is a comment
        // row bound to comments.get(2).
        int result = 1;
        if (position == 0) {
            result = 0;
        } else if (position != 1) {
            result = 2;
        }
        return result;

    }

    public void releaseViewHolder(final BaseViewHolder holder) {
        // Only feed holders have images to clear before the base recycle runs.
        if (holder != null && holder instanceof FeedViewHolder) {
            ((FeedViewHolder) holder).clearImages();
        }
        super.onViewRecycled(holder);
    }

    public void setItem(final FeedItem item) {
        // Whether an item was already set decides the notification: the first item is an insert at
        // row 0, later ones are a change of row 0.
        final boolean hadItem = this.detailItem != null;
        this.detailItem = item;
        if (hadItem) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public void setComments(final List<CommentItem> comments) {
        this.comments = comments;
        // A full refresh, because the new list may be longer, shorter or entirely different.
        notifyDataSetChanged();
    }

    public void setLoadingState(final int loadingState) {
        this.loadingState = loadingState;
        // Only the loading row at position 1 is rebound.
        notifyItemChanged(1);
    }

    public void setItemListener(final FeedViewHolder.FeedItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setRetryAction(final Action0 retryAction) {
        this.retryAction = retryAction;
    }
}
