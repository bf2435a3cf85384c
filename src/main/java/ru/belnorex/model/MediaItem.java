/*
 * Immutable value describing one attached media item, with its kind, pixel size, article texts,
 * URLs and file details. Lombok generates the getters, value equality, toString and a constructor
 * taking every field in declaration order.
 */
package ru.belnorex.model;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class MediaItem implements Serializable {

    /**
     * NONE stands for the absence of media, so callers test the kind rather than null.
     */
    public enum MediaType {
        NONE, PHOTO, ARTICLE, VIDEO, GIF, DOCUMENT, APP;
    }

    private MediaType mediaType;
    private int width;
    private int height;
    private String articleLink;
    private String articleTitle;
    private String articleSubtitle;
    private String previewUrl;
    private String contentUrl;
    private String contentType;
    private String filename;

    /**
     * True only for the VIDEO and GIF kinds; every other kind, NONE included, gives false.
     */
    public boolean isVideoOrGif() {
        return mediaType == MediaType.VIDEO || mediaType == MediaType.GIF;
    }
}
