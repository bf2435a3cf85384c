/*
 * Holds one media attachment as Gson maps it and turns it into the shared MediaItem. toMedia
 * classifies the attachment from its resource type and content type. It also takes a host from the
 * content URL and fills a default file name for documents. Lombok equality covers every field,
 * including the file name that toMedia may overwrite.
 */
package ru.belnorex.modules.posts.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.net.URI;
import java.net.URISyntaxException;

import lombok.EqualsAndHashCode;
import ru.belnorex.model.MediaItem;

@EqualsAndHashCode
@SuppressWarnings("unused")
public class MediaData {

    @SerializedName("ContentUrl")
    private String contentUrl;

    @SerializedName("PreviewUrl")
    private String previewUrl;

    @SerializedName("ContentType")
    private String contentType;

    @SerializedName("Width")
    private int width;

    @SerializedName("Height")
    private int height;

    @SerializedName("MediaResourceType")
    private String mediaResourceType;

    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    @SerializedName("FileName")
    private String fileName;

    @Override
    public String toString() {
        return "MediaObj(url=" + getContentUrl() + ", previewUrl=" + getPreviewUrl() + ", contentType="
                + getContentType() + ", width=" + getWidth() + ", height=" + getHeight() + ", type="
                + getMediaResourceType() + ", articleTitle=" + getTitle() + ", articleDescription="
                + getDescription() + ", filename=" + getFileName() + ")";
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getMediaResourceType() {
        return mediaResourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFileName() {
        return fileName;
    }

    //region Adapt to common interface

    public MediaItem toMedia() {
        MediaItem.MediaType type = getMediaType();
        String host = extractHost();
        // resolveFileName may overwrite the fileName field while the item is built.
        return new MediaItem(type, width, height, host, title, description, previewUrl, contentUrl,
                contentType, resolveFileName());
    }

    /**
     * Returns an empty string when title and description are both empty or when contentUrl does
     * not parse; a parsed URI with no authority, such as a relative path, gives null from getHost.
     */
    private String extractHost() {
        String host = "";
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(description)) {
            try {
                URI uri = new URI(contentUrl);
                host = uri.getHost();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        }
        return host;
    }

    /**
     * A null mediaResourceType makes the String switch throw NullPointerException, and the gif and
     * document branches call methods on contentType, so that field must be set there too; unlisted
     * resource types yield NONE.
     */
    public MediaItem.MediaType getMediaType() {
        MediaItem.MediaType type = MediaItem.MediaType.NONE;
        switch (mediaResourceType) {
            case "photo":
                type = MediaItem.MediaType.PHOTO;
                break;
            case "gif":
                // An iframe or MP4 body under the gif resource type becomes VIDEO.
                type = contentType.equals("iframe") || contentType.equals("video/mp4") ?
                        MediaItem.MediaType.VIDEO : MediaItem.MediaType.GIF;
                break;
            case "video":
                type = MediaItem.MediaType.VIDEO;
                break;
            case "app":
                type = MediaItem.MediaType.APP;
                break;
            case "article":
                type = MediaItem.MediaType.ARTICLE;
                break;
            case "document":
                if (contentType.equals("video/mp4")) {
                    type = MediaItem.MediaType.VIDEO;
                } else if (contentType.equals("image/gif")) {
                    type = MediaItem.MediaType.GIF;
                } else if (contentType.startsWith("image/") && !contentType.equals("image/vnd.djvu")) {
                    type = MediaItem.MediaType.PHOTO;
                } else {
                    type = MediaItem.MediaType.DOCUMENT;
                }
                break;
        }
        return type;
    }

    /**
     * Writes the default into the field itself, so later getFileName, equals and hashCode see
     * Document; non-document items keep their name, possibly null.
     */
    private String resolveFileName() {
        if (getMediaType() == MediaItem.MediaType.DOCUMENT && TextUtils.isEmpty(fileName)) {
            fileName = "Document";
        }
        return fileName;
    }

    //endregion
}
