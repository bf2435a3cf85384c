/*
 * Shows one feed post in a list row and turns taps on its parts into FeedItemListener calls.
 * bindItem fills in the text, mark icon, comment count, author, time and avatar. It then lets
 * bindMedia lay out the photo, video/GIF or document part and report whether it used the media,
 * which tells bindPreview whether the link preview may fall back to that media. The small listener
 * classes in this package call back into the package-private click methods, and clearImages
 * releases all three image views when the row is recycled.
 */
package ru.belnorex.screens.feed.items;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ru.belnorex.R;
import ru.belnorex.base.BaseViewHolder;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.MediaItem;
import ru.belnorex.screens.utils.FeedImageView;
import ru.belnorex.screens.utils.ImageLoader;
import ru.belnorex.screens.utils.ShareUtils;
import ru.belnorex.screens.utils.TextLinkMovement;
import ru.belnorex.util.FormatUtils;

/**
 * One feed post row. All click handlers are wired once in the constructor and read item at
 * click time, so after recycling they act on the post currently bound.
 */
public class FeedViewHolder extends BaseViewHolder {
    /* Основной текст поста */
    private TextView contentText;
    /* Имя пользователя */
    private TextView nameText;
    /* Аватар пользователя */
    private ImageView avatarView;
    /* Время публикации поста */
    private TextView timeText;
    /* Кнопочка для комментариев */
    private TextView commentButton;
    /* Изображение представленное в посте */
    private FeedImageView mediaImage;
    /* Адрес ссылки на что-то */
    private TextView linkText;
    /* Заголовок ссылки на что-то */
    private TextView linkTitle;
    /* Подзаголовок ссылки на что-то */
    private TextView linkSubtitle;
    /* Метка ссылки внутри view-объекта */
    private View linkClickArea;
    /* Картинка ссылки на что-то */
    private FeedImageView linkImage;
    /* Название прикреплённого документа */
    private TextView documentText;
    /* Загрузчик изображений */
    private ImageLoader avatarLoader;
    /**
     * Each image view has its own loader, so the avatar, media and link image are each driven by a
     * separate ImageLoader instance.
     */
    private ImageLoader mediaLoader;
    private ImageLoader linkImageLoader;
    /* Кнопка отметки */
    private ImageView markButton;

    @Override
    public void bind(Object item) {
        bindItem((FeedItem) item);
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself; the listener
     * is handed to every click wrapper built in the constructor.
     */
    public static FeedViewHolder create(ViewGroup parent, FeedItemListener listener) {
        return new FeedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_feed_item_layout, parent, false), listener);
    }

    /**
     * Looks up every child view once and wires all click wrappers; handlers that check for a null
     * listener ignore taps when none was given.
     */
    public FeedViewHolder(View view, FeedItemListener listener) {
        super(view);
        // Text
        contentText = (TextView) view.findViewById(R.id.list_feed_content_text);
        nameText = (TextView) view.findViewById(R.id.list_feed_name);
        timeText = (TextView) view.findViewById(R.id.list_feed_time);
        commentButton = (TextView) view.findViewById(R.id.list_feed_comment_btn);
        linkText = (TextView) view.findViewById(R.id.list_feed_content_web_link);
        linkTitle = (TextView) view.findViewById(R.id.list_feed_content_web_title);
        linkSubtitle = (TextView) view.findViewById(R.id.list_feed_content_web_subtitle);
        linkClickArea = view.findViewById(R.id.list_feed_article_clickable);
        documentText = (TextView) view.findViewById(R.id.list_feed_document_part);

        // Image
        avatarView = (ImageView) view.findViewById(R.id.list_feed_avatar);
        mediaImage = (FeedImageView) view.findViewById(R.id.list_feed_content_image_view);
        linkImage = (FeedImageView) view.findViewById(R.id.list_feed_content_web_image);
        avatarLoader = new ImageLoader().setContext(view.getContext());
        mediaLoader = new ImageLoader().setContext(view.getContext());
        linkImageLoader = new ImageLoader().setContext(view.getContext());
        markButton = (ImageView) view.findViewById(R.id.list_feed_mark_btn);

        // Listeners
        commentButton.setOnClickListener(CommentClickListener.create(this, listener));
        // Link, movement -> custom tab
        TextLinkMovement movement = TextLinkMovement.newInstance();
        // Links inside the post text open in a custom tab through TextLinkListener, without going
        // through the item listener.
        movement.setOnLinkClickListener(TextLinkListener.create(view));
        contentText.setOnClickListener(ContentClickListener.create(this, listener));
        contentText.setMovementMethod(movement);
        // Share
        view.findViewById(R.id.list_feed_share_btn).setOnClickListener(ShareClickListener.create(this, listener));
        view.findViewById(R.id.list_feed_person_clickable).setOnClickListener(PersonClickListener.create(this, listener));
        markButton.setOnClickListener(MarkClickListener.create(this, listener));

        // Click
        mediaImage.setOnClickListener(ImageClickListener.create(this, listener));
        linkImage.setOnClickListener(WebImageClickListener.create(this, listener));
        // The link area gets the row view instead of the listener, because onLinkClick opens a
        // custom tab itself and needs only a Context.
        linkClickArea.setOnClickListener(WebLinkClickListener.create(this, view));
        documentText.setOnClickListener(AttachmentClickListener.create(this, listener));
    }

    /* При клике на комментарий */
    void onCommentClick(FeedItemListener listener, View view) {
        // A comment tap does the same as a text tap: it asks the listener to open the whole post.
        if (listener != null && item != null) {
            listener.openItem((FeedItem) item);
        }
    }

    /**
     * Opens a custom tab, preferring the attached link and falling back to the media item when
     * there is none. Nothing happens when neither exists or the chosen item's content URL is
     * empty. It opens getContentUrl, not the article link shown in linkText.
     */
    void onLinkClick(View rowView, View clickedView) {
        if (item != null) {
            MediaItem targetLink = ((FeedItem) item).getAttachedLink();
            if (targetLink == null) {
                targetLink = ((FeedItem) item).getMediaItem();
            }
            if (targetLink != null && !TextUtils.isEmpty(targetLink.getContentUrl())) {
                ShareUtils.openCustomTab(rowView.getContext(), targetLink.getContentUrl());
            }
        }
    }

    /**
     * Makes the same link-then-media choice as onLinkClick, but hands the chosen item to
     * openAttachment instead of opening a browser.
     */
    void onWebImageClick(FeedItemListener listener, View view) {
        if (listener != null && item != null) {
            MediaItem attach = ((FeedItem) item).getAttachedLink();
            if (attach == null) {
                attach = ((FeedItem) item).getMediaItem();
            }
            if (attach != null) {
                listener.openAttachment(attach);
            }
        }
    }

    /* При клике на картинку */
    void onImageClick(FeedItemListener listener, View view) {
        // Opens only the post's own media item, never the attached link; the image view is visible
        // only for PHOTO, VIDEO or GIF media.
        if (listener != null && item != null && ((FeedItem) item).getMediaItem() != null) {
            listener.openAttachment(((FeedItem) item).getMediaItem());
        }
    }

    /**
     * The document label is shown only for DOCUMENT media, so the item opened here is that
     * document, audio files included.
     */
    void onDocumentClick(FeedItemListener listener, View view) {
        if (item != null) {
            listener.openAttachment(((FeedItem) item).getMediaItem());
        }
    }

    /* При клике на отметку */
    void onMarkClick(FeedItemListener listener, View view) {
        // The mark is applied locally before the listener is told: state 1 is set and redrawn at
        // once, so the icon turns active and the button stops being clickable before markItem
        // runs.
        if (listener != null && item != null) {
            ((FeedItem) item).setMarkState(1);
            bindMarkState((FeedItem) item);
            listener.markItem((FeedItem) item);
        }
    }

    /* Открыть профиль автора */
    void onPersonClick(FeedItemListener listener, View view) {
        if (listener != null && item != null) {
            // Only the channel id is passed, not the post.
            listener.openProfile(((FeedItem) item).getChannelId());
        }
    }

    void onShareClick(FeedItemListener listener, View view) {
        if (listener != null && item != null) {
            listener.shareItem((FeedItem) item);
        }
    }

    void onContentClick(FeedItemListener listener, View view) {
        if (listener != null && item != null) {
            listener.openItem((FeedItem) item);
        }
    }

    /* Сама привязка данных */
    public void bindItem(FeedItem item) {
        // super.bind runs first; the click handlers read the inherited item field, not this
        // parameter.
        super.bind(item);
        // Set content
        if (!TextUtils.isEmpty(item.getTextContent())) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(item.getTextContent());
        } else {
            contentText.setVisibility(View.GONE);
        }
        // Mark
        bindMarkState(item);
        // Comment text
        if (item.getCommentCount() > 0) {
            // Zero or negative counts leave the button text empty rather than showing 0.
            commentButton.setText(String.valueOf(item.getCommentCount()));
        } else {
            commentButton.setText("");
        }
        // Name
        nameText.setText(item.getChannelName());
        // Set date
        timeText.setText(FormatUtils.formatRelativeDate(itemView.getContext(), item.getPostedAt()));
        // Avatar
        avatarLoader.setUrl(item.getChannelAvatarUrl()).setPlaceholder(R.drawable.ic_placeholder_square)
                .setError(R.drawable.ic_placeholder_square).into(avatarView);
        // At the end we'd assign a web-preview link
        boolean isMediaAvailable = bindMedia(item);
        // bindMedia must run before bindPreview, because its result tells bindPreview whether the
        // media item is already shown and must not be reused as a preview.
        bindPreview(item, isMediaAvailable);
    }

    /* Освобождение загруженных изображений */
    public void clearImages() {
        // Called from FeedAdapter.onViewRecycled; clears the three image views loaded during
        // bindItem.
        ImageLoader.clear(mediaImage);
        ImageLoader.clear(avatarView);
        ImageLoader.clear(linkImage);
    }

    /**
     * Returns true for PHOTO, DOCUMENT, VIDEO and GIF media, and false when there is no media or
     * its type is unhandled. The document label is hidden up front so a recycled row does not keep
     * it; only the DOCUMENT branch shows it again.
     */
    private boolean bindMedia(FeedItem item) {
        // Hide document part
        documentText.setVisibility(View.GONE);
        // Do the rest
        boolean isMediaAvailable = false;
        if (item.getMediaItem() == null) {
            mediaImage.setVisibility(View.GONE);
        } else {
            MediaItem mediaItem = item.getMediaItem();
            if (mediaItem.getMediaType() == MediaItem.MediaType.PHOTO) {
                mediaImage.setVisibility(View.VISIBLE);
                mediaImage.setMedia(mediaItem);
                String url = mediaItem.getContentUrl();
                // Fall back to the preview if there is no full image url
                if (TextUtils.isEmpty(url)) {
                    url = mediaItem.getPreviewUrl();
                }

                mediaLoader.setUrl(url).into(mediaImage);
                isMediaAvailable = true;
            } else if (mediaItem.getMediaType() == MediaItem.MediaType.DOCUMENT) {
                mediaImage.setVisibility(View.GONE);
                documentText.setVisibility(View.VISIBLE);
                documentText.setText(mediaItem.getFilename());
                // Icon
                documentText.setCompoundDrawablesWithIntrinsicBounds(mediaItem.getContentType().startsWith("audio/") ? R.drawable.drawable_ic_play_round : R.drawable.drawable_ic_document, 0, 0, 0);
                isMediaAvailable = true;
            } else if (mediaItem.getMediaType() == MediaItem.MediaType.VIDEO ||
                    mediaItem.getMediaType() == MediaItem.MediaType.GIF) {
                mediaImage.setVisibility(View.VISIBLE);
                mediaImage.setMedia(mediaItem);
                // Load image
                mediaLoader.setUrl(mediaItem.getPreviewUrl()).setCircleCrop(true).into(mediaImage);
                isMediaAvailable = true;
            } else {
                // Unknown types are logged and hidden, and the method returns false, so
                // bindPreview may use this media item when the post has no attached link.
                Log.d("FeedViewHolder", "Can't handle media type = " + mediaItem.getMediaType());
                mediaImage.setVisibility(View.GONE);
            }
        }

        return isMediaAvailable;
    }

    /**
     * The attached link wins; otherwise the media item is used only when bindMedia did not display
     * it. For example, a post with ARTICLE media and no link makes bindMedia return false, because
     * ARTICLE falls into the unhandled branch, so that article is shown as a preview here.
     */
    private void bindPreview(FeedItem item, boolean media) {
        MediaItem preview = null;
        if (item.getAttachedLink() != null) {
            preview = item.getAttachedLink();
        } else if (!media) {
            preview = item.getMediaItem();
        }
        // Проставляем картинку по ссылке
        if (preview == null || (preview.getMediaType() != MediaItem.MediaType.ARTICLE &&
                preview.getMediaType() != MediaItem.MediaType.VIDEO &&
                preview.getMediaType() != MediaItem.MediaType.GIF &&
                preview.getMediaType() != MediaItem.MediaType.APP)) {
            // No source, or a type other than ARTICLE, VIDEO, GIF or APP, hides every preview
            // view, including the click area.
            linkText.setVisibility(View.GONE);
            linkTitle.setVisibility(View.GONE);
            linkSubtitle.setVisibility(View.GONE);
            linkClickArea.setVisibility(View.GONE);
            linkImage.setVisibility(View.GONE);
        } else {
            setTextOrHide(linkText, preview.getArticleLink());
            // The click area follows the link text, so the preview is tappable only when an
            // article link is shown.
            linkClickArea.setVisibility(linkText.getVisibility());
            setTextOrHide(linkTitle, preview.getArticleTitle());
            setTextOrHide(linkSubtitle, preview.getArticleSubtitle());
            // Image
            if (TextUtils.isEmpty(preview.getPreviewUrl())) {
                linkImage.setVisibility(View.GONE);
            } else {
                linkImage.setVisibility(View.VISIBLE);
                linkImage.setMedia(preview);
                linkImageLoader.setUrl(preview.getPreviewUrl()).into(linkImage);
            }
        }
    }

    /* Привязка состояния отметки */
    private void bindMarkState(FeedItem item) {
        // State 0 is unmarked and clickable, 1 is marked and locked (as onMarkClick sets it), and
        // 2 is marked but still clickable. Any other value keeps the icon and clickability from
        // the previous bind.
        switch (item.getMarkState()) {
            case 0:
                markButton.setImageResource(R.drawable.ic_mark);
                markButton.setClickable(true);
                break;
            case 1:
                markButton.setImageResource(R.drawable.ic_mark_active);
                markButton.setClickable(false);
                break;
            case 2:
                markButton.setImageResource(R.drawable.ic_mark_active);
                markButton.setClickable(true);
                break;
        }
    }

    /**
     * Null or empty text hides the view; a hidden view becomes visible again when it is later
     * bound to text.
     */
    private void setTextOrHide(TextView textView, String string) {
        if (TextUtils.isEmpty(string)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(string);
        }
    }

    /**
     * Callbacks the hosting screen implements; FeedAdapter passes its current instance to every
     * holder it creates.
     */
    public interface FeedItemListener {
        void openProfile(long channelId);

        void openItem(FeedItem item);

        void openAttachment(MediaItem mediaItem);

        void markItem(FeedItem item);

        void shareItem(FeedItem item);
    }
}
