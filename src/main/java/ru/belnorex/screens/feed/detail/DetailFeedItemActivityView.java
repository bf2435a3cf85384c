/*
 * Activity that shows one feed post with its comments and a comment input. It builds its component
 * from the app component, a screen module and the item and id passed in its intent, and gets its
 * presenter injected. onCreate wires the refresh layout, the list adapter and the send and close
 * buttons either straight to the presenter or through small listener classes that call back into
 * this activity. The presenter then drives the screen through the public show, set and scroll
 * methods. Back and close both go through presenter.close, which may set a result before
 * finishing.
 */
package ru.belnorex.screens.feed.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.List;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.activity.PlaceholderActivity;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.CommentItem;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.MediaItem;
import ru.belnorex.model.UserProfile;
import ru.belnorex.screens.feed.detail.data.DetailPostCombinatedData;
import ru.belnorex.screens.feed.items.FeedViewHolder;
import ru.belnorex.screens.utils.ImageLoader;
import ru.belnorex.screens.utils.ShareUtils;

public class DetailFeedItemActivityView extends PlaceholderActivity {
    /**
     * EXTRA_FEED_ITEM serves both as the item key of the starting intent and as the key of the
     * result intent.
     */
    private static final String EXTRA_FEED_ITEM = "extra_feed_item";
    private static final String EXTRA_ID = "extra_id";

    /**
     * Package-private so DetailViewMembersInjector can assign it; it stays null until the
     * component injects it.
     */
    DetailPresenter presenter;

    private SwipeRefreshLayout refreshLayout;
    private DetailAdapter adapter;
    private RecyclerView commentsList;
    private View sendButton;
    private ImageView avatarView;
    private EditText commentInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_feed_item_layout;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity finishes only when the presenter's navigator
        // finishes it.
        presenter.close();
    }

    /**
     * Started for a result: on close, the caller may receive the updated item under the same extra
     * key.
     */
    public static void start(final Activity activity, final FeedItem item, final long sharedId, final int requestCode) {
        final Intent intent = new Intent(activity, DetailFeedItemActivityView.class);
        intent.putExtra(EXTRA_ID, sharedId);
        intent.putExtra(EXTRA_FEED_ITEM, item);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_detail_feed_item_refresh);
        // The listener stores the presenter reference as it is at this point, so injection must
        // already have happened before this line.
        refreshLayout.setOnRefreshListener(RefreshListener.create(presenter));

        adapter = new DetailAdapter();
        // The item row's actions go to the presenter, except sharing, which is handled here, and
        // openItem, which does nothing.
        adapter.setItemListener(new FeedViewHolder.FeedItemListener() {
            @Override
            public void openProfile(final long userId) {
                presenter.openProfile(userId);
            }

            @Override
            public void openItem(final FeedItem item) {
                // Nothing to do here.
            }

            @Override
            public void markItem(final FeedItem item) {
                presenter.toggleLike(item);
            }

            @Override
            public void shareItem(final FeedItem item) {
                ShareUtils.share(DetailFeedItemActivityView.this, item);
            }

            @Override
            public void openAttachment(final MediaItem attachment) {
                presenter.openMedia(attachment);
            }
        });
        // Retry on the loading row runs loadMore, which loads the next page or, before any
        // content, restarts the first load.
        adapter.setRetryAction(LoadMoreAction.create(this));

        commentsList = (RecyclerView) findViewById(R.id.activity_detail_feed_item_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        commentsList.setLayoutManager(layoutManager);
        commentsList.setAdapter(adapter);

        avatarView = (ImageView) findViewById(R.id.activity_detail_feed_item_self_avatar);
        commentInput = (EditText) findViewById(R.id.activity_detail_feed_item_input_comment);
        sendButton = findViewById(R.id.activity_detail_feed_item_send);
        sendButton.setOnClickListener(SendClickListener.create(this));

        findViewById(R.id.activity_detail_feed_item_close_btn).setOnClickListener(CloseClickListener.create(this));
    }

    @Override
    public String getScreenName() {
        return "Detail feed";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ActivityComponent createComponent() {
        // Without an id extra the item id is -1; without an item extra, DetailParams gets null for
        // the item.
        return DaggerDetailFeedItemComponent.builder()
                .appComponent(getAppComponent())
                .screenModule(createScreenModule())
                .detailModule(new DetailParams(
                        getIntent().hasExtra(EXTRA_FEED_ITEM)
                                ? (FeedItem) getIntent().getParcelableExtra(EXTRA_FEED_ITEM)
                                : null,
                        getIntent().getLongExtra(EXTRA_ID, -1L)
                ))
                .build();
    }

    @Override
    public int getPlaceholderViewId() {
        return R.id.activity_detail_feed_item_placeholder;
    }

    void loadMore() {
        presenter.loadMore();
    }

    void sendComment(final View v) {
        // The raw text is passed on; trimming and the empty check happen in the presenter.
        presenter.sendComment(commentInput.getText().toString());
    }

    void onCloseClick(final View view) {
        onBackPressed();
    }

    public void showAvatar(final UserProfile userInfo) {
        // The square placeholder is used both while the avatar loads and when loading fails.
        new ImageLoader().setContext(this)
                .setUrl(userInfo.getUserAvatar())
                .setPlaceholder(R.drawable.ic_placeholder_square)
                .setError(R.drawable.ic_placeholder_square)
                .into(avatarView);
    }

    public void showContent(final DetailPostCombinatedData content) {
        setItem(content.getFeedItem());
        showComments(content.getDetailPostData().getComments());
    }

    public void setItem(final FeedItem item) {
        adapter.setItem(item);
    }

    public void showComments(final List<CommentItem> comments) {
        adapter.setComments(comments);
    }

    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Receives the loading-row state (0, 1 or 2 from the presenter), not a number of comments.
     */
    public void setLoadingState(final int loadingState) {
        adapter.setLoadingState(loadingState);
    }

    public void scrollToLast() {
        // Scrolls to the last row, which is the last comment when there are any, otherwise the
        // loading row.
        commentsList.scrollToPosition(adapter.getItemCount() - 1);
    }

    public void clearInput() {
        commentInput.setText("");
    }

    public void refreshItem(final int position) {
        // Skipped while the activity is finishing, so a late update such as a like result does not
        // touch a closing screen.
        if (!isFinishing()) {
            adapter.notifyItemChanged(position);
        }
    }

    public void finishWithResult(final FeedItem feedItem) {
        // A result is set only for a non-null item, and the activity is not finished here: close
        // finishes it afterwards through the navigator.
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_FEED_ITEM, feedItem);
        if (feedItem != null) {
            setResult(Activity.RESULT_OK, intent);
        }
    }

    public void setInputEnabled(final boolean enabled) {
        // Button clicks and the text field are switched together, so no second send can start
        // while one is in progress.
        sendButton.setClickable(enabled);
        commentInput.setEnabled(enabled);
    }
}
