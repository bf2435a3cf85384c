/*
 * Carries one channel post for display and lets Android pass it between components as a
 * Parcelable. writeToParcel and the private Parcel constructor form a pair that writes and reads
 * each field in the same order, so adding or reordering a field means changing both together.
 * Styled text travels through TextUtils so its spans survive, while the media items and date use
 * Java serialization. Only marked, markState and commentCount are settable.
 */
package ru.belnorex.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.beans.ConstructorProperties;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Model class for a feed item: a post in a channel.
 */
@Getter
@EqualsAndHashCode
@ToString
public class FeedItem implements Parcelable {
  /**
   * Android uses this to rebuild instances from a parcel and to allocate typed arrays.
   */
  public static final Parcelable.Creator<FeedItem> CREATOR = new Parcelable.Creator<FeedItem>() {
    @Override
    public FeedItem createFromParcel(Parcel in) {
      return new FeedItem(in);
    }

    @Override
    public FeedItem[] newArray(int size) {
      return new FeedItem[size];
    }
  };
  private long channelId;
  private String channelName;
  private String channelAvatarUrl;
  private long id;
  private Spanned textContent;
  private MediaItem mediaItem;
  private MediaItem attachedLink;
  private @Setter boolean marked;
  private @Setter int markState;
  private Date postedAt;
  private double postedTimeSeconds;
  private @Setter long commentCount;

  @ConstructorProperties({"channelId", "channelName", "channelAvatarUrl", "id", "textContent", "mediaItem",
      "attachedLink", "marked", "markState", "postedAt", "postedTimeSeconds", "commentCount"})
  public FeedItem(long channelId, String channelName, String channelAvatarUrl, long id, Spanned textContent, MediaItem mediaItem, MediaItem attachedLink, boolean marked,
                  int markState, Date postedAt, double postedTimeSeconds, long commentCount) {
    this.channelId = channelId;
    this.channelName = channelName;
    this.channelAvatarUrl = channelAvatarUrl;
    this.id = id;
    this.textContent = textContent;
    this.mediaItem = mediaItem;
    this.attachedLink = attachedLink;
    this.marked = marked;
    this.markState = markState;
    this.postedAt = postedAt;
    this.postedTimeSeconds = postedTimeSeconds;
    this.commentCount = commentCount;
  }

  @Override
  public int describeContents() {
    // Zero means the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(channelId);
    dest.writeString(channelName);
    dest.writeString(channelAvatarUrl);
    dest.writeLong(id);
    // Writes the text with its spans; the reader must use TextUtils.CHAR_SEQUENCE_CREATOR to match
    // this format.
    TextUtils.writeToParcel(textContent, dest, flags);
    // writeSerializable makes MediaItem a Serializable type, and a null item is written and read
    // back as null.
    dest.writeSerializable(mediaItem);
    dest.writeSerializable(attachedLink);
    // Booleans are stored as 1 or 0 ints; the reader treats only 1 as true.
    dest.writeInt(marked ? 1 : 0);
    dest.writeInt(markState);
    dest.writeSerializable(postedAt);
    dest.writeDouble(postedTimeSeconds);
    dest.writeLong(commentCount);
  }

  private FeedItem(Parcel in) {
    channelId = in.readLong();
    channelName = in.readString();
    channelAvatarUrl = in.readString();
    id = in.readLong();
    // Reads back the text written by TextUtils.writeToParcel, at the same position in the
    // sequence.
    textContent = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    mediaItem = (MediaItem) in.readSerializable();
    attachedLink = (MediaItem) in.readSerializable();
    marked = in.readInt() == 1;
    markState = in.readInt();
    postedAt = (Date) in.readSerializable();
    postedTimeSeconds = in.readDouble();
    commentCount = in.readLong();
  }
}
