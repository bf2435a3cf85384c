/*
 * Holds one post as Gson maps it from feed JSON and converts it to the shared FeedItem. toPost
 * copies the author and counters and converts both media parts through MediaData. It also builds
 * the displayed text, with web links made clickable. When the post has no text, the caption of a
 * photo or document cover is used instead, and that fallback is written back into the content
 * field.
 */
package ru.belnorex.modules.posts.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import lombok.EqualsAndHashCode;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.MediaItem;

/**
 * Lombok equality spans all fields, nested MediaData included, so the content rewrite done by
 * toPost can change equals and hashCode.
 */
@EqualsAndHashCode
@SuppressWarnings("unused")
public class PostData {

    public long getPostId() {
        return postId;
    }

    public double getPostedTimestamp() {
        return postedTimestamp;
    }

    public String getOriginalPostUrl() {
        return originalPostUrl;
    }

    public String getPostContent() {
        return postContent;
    }

    public long getLikesCount() {
        return likesCount;
    }

    public long getCommentsCounter() {
        return commentsCounter;
    }

    public MediaData getCoverMedia() {
        return coverMedia;
    }

    public MediaData getAttachedLink() {
        return attachedLink;
    }

    public int getSocialPersonId() {
        return socialPersonId;
    }

    public String getSocialPersonDisplayName() {
        return socialPersonDisplayName;
    }

    public String getSocialPersonAvatarThumb() {
        return socialPersonAvatarThumb;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public boolean isUserLikes() {
        return userLikes;
    }

    public String getPostType() {
        return postType;
    }

    @Override
    public String toString() {
        return "FeedObj(id=" + getPostId() + ", postedTimestamp=" + getPostedTimestamp() + ", url="
                + getOriginalPostUrl() + ", content=" + getPostContent() + ", likesCount=" + getLikesCount()
                + ", commentsCounter=" + getCommentsCounter() + ", media=" + getCoverMedia() + ", attachedLink="
                + getAttachedLink() + ", personId=" + getSocialPersonId() + ", personName="
                + getSocialPersonDisplayName() + ", personThumbAvatar=" + getSocialPersonAvatarThumb()
                + ", shareLink=" + getPostUrl() + ", isLiked=" + isUserLikes() + ", postType=" + getPostType()
                + ")";
    }

    @SerializedName("PostId")
    private long postId;

    @SerializedName("PostedDateTimeStamp")
    private double postedTimestamp;

    @SerializedName("OriginalPostUrl")
    private String originalPostUrl;

    @SerializedName("PostContent")
    private String postContent;

    @SerializedName("LikesCount")
    private long likesCount;

    @SerializedName("CommentsCounter")
    private long commentsCounter;

    @SerializedName("CoverMedia")
    private MediaData coverMedia;

    @SerializedName("AttachedLink")
    private MediaData attachedLink;

    @SerializedName("SocialPersonId")
    private int socialPersonId;

    @SerializedName("SocialPersonDisplayName")
    private String socialPersonDisplayName;

    @SerializedName("SocialPersonAvatarThumb")
    private String socialPersonAvatarThumb;

    @SerializedName("PostUrl")
    private String postUrl;

    @SerializedName("UserLikes")
    private boolean userLikes;

    @SerializedName("PostType")
    private String postType;

    //region Adapt to common interface

    public FeedItem toPost() {
        return new FeedItem(
                socialPersonId,
                socialPersonDisplayName,
                socialPersonAvatarThumb,
                postId,
                buildLinkifiedContent(),
                coverMedia == null ? null : coverMedia.toMedia(),
                attachedLink == null ? null : attachedLink.toMedia(),
                userLikes,
                userLikes ? 2 : 0,
                new Date((long) (postedTimestamp * 1000)),
                postedTimestamp,
                commentsCounter);
    }

    /**
     * Returns null when neither the post text nor the fallback has characters; otherwise it
     * returns a SpannableString with URLSpans over the web addresses that Linkify finds.
     */
    private Spanned buildLinkifiedContent() {
        if (TextUtils.isEmpty(postContent)) {
            // Because the field is overwritten, a later toPost call skips this lookup once a
            // fallback was found, and getPostContent then reports the fallback text.
            postContent = pickFallbackContent();
        }

        if (TextUtils.isEmpty(postContent)) {
            return null;
        }

        SpannableString content = SpannableString.valueOf(postContent);
        Linkify.addLinks(content, Linkify.WEB_URLS);
        return content;
    }

    /**
     * Only PHOTO and DOCUMENT covers give a fallback, and the description wins over the title when
     * it has text. A cover with an empty description and the title Sunset yields Sunset; any other
     * cover, or no cover, yields null.
     */
    private String pickFallbackContent() {
        String description = null;
        if (coverMedia != null &&
             (coverMedia.getMediaType() == MediaItem.MediaType.PHOTO ||
             coverMedia.getMediaType() == MediaItem.MediaType.DOCUMENT)) {
            description = TextUtils.isEmpty(coverMedia.getDescription()) ?
                    coverMedia.getTitle() : coverMedia.getDescription();
        }
        return description;
    }

    //endregion
}
