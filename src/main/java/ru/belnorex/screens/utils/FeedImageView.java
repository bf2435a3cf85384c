/*
 * Takes its size from the media's width and height through setMedia. For video or GIF media it
 * then draws a play badge centred over the picture, after the image itself has been drawn.
 */
package ru.belnorex.screens.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import ru.belnorex.R;
import ru.belnorex.model.MediaItem;

/**
 * Feed picture sized to its media's aspect ratio; video and GIF previews get a play badge.
 */
public class FeedImageView extends AspectRatioImageView {

  private final Drawable playBadge;
  private boolean showPlayBadge;

  public FeedImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Loaded once per view; onDraw still checks for null before drawing.
    playBadge = ContextCompat.getDrawable(context, R.drawable.drawable_ic_play_round);
  }

  public void setMedia(MediaItem media) {
    // requestLayout makes the view measure again with the new ratio, and invalidate redraws it
    // with the new badge flag.
    setAspectRatio(media.getWidth(), media.getHeight());
    showPlayBadge = media.isVideoOrGif();
    requestLayout();
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (showPlayBadge && playBadge != null) {
      int width = playBadge.getIntrinsicWidth();
      int height = playBadge.getIntrinsicHeight();
      // Integer centring: a 96-px-wide view and a 48-px badge give left = 24; a badge wider than
      // the view gets a negative left and overflows both sides equally.
      int left = (getWidth() - width) / 2;
      int top = (getHeight() - height) / 2;
      playBadge.setBounds(left, top, left + width, top + height);
      playBadge.draw(canvas);
    }
  }
}
