/*
 * Displays one comment row: the constructor looks up the avatar, name, date and message views
 * once, and bindComment fills them from a CommentItem each time the row is reused. create inflates
 * the row layout and wraps it in a new holder.
 */
package ru.belnorex.screens.feed.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.model.CommentItem;
import ru.belnorex.screens.utils.ImageLoader;
import ru.belnorex.util.FormatUtils;

public class CommentViewHolder extends BaseViewHolder {
    private ImageLoader imageLoader;
    private ImageView avatarView;
    private TextView nameView;
    private TextView dateView;
    private TextView contentView;

    public CommentViewHolder(View v) {
        super(v);
        // One loader per holder, tied to the row's context and reused on every bind.
        imageLoader = new ImageLoader().setContext(v.getContext());
        avatarView = (ImageView) v.findViewById(R.id.list_comment_avatar);
        nameView = (TextView) v.findViewById(R.id.list_comment_name);
        dateView = (TextView) v.findViewById(R.id.list_comment_date);
        contentView = (TextView) v.findViewById(R.id.list_comment_content);
    }

    public void bindComment(CommentItem item) {
        super.bind(item);
        // The same square placeholder covers both loading and a failed load, so a missing avatar
        // looks like one still loading.
        imageLoader.setUrl(item.getAuthorAvatar())
                .setPlaceholder(R.drawable.ic_placeholder_square)
                .setError(R.drawable.ic_placeholder_square)
                .into(avatarView);
        nameView.setText(item.getAuthor());
        dateView.setText(FormatUtils.formatRelativeDate(itemView.getContext(), item.getDate()));
        contentView.setText(item.getMessage());
    }

    @Override
    public void bind(Object object) {
        bindComment((CommentItem) object);
    }

    public static CommentViewHolder create(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false so the RecyclerView adds the view itself, while the parent still
        // supplies layout params.
        View view = inflater.inflate(R.layout.list_comment_item_layout, parent, false);
        return new CommentViewHolder(view);
    }
}
