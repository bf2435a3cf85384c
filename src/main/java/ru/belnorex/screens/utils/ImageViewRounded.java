/*
 * Clips everything the ImageView's own onDraw paints to a rounded rectangle the size of the view.
 * The path is rebuilt on each draw, so the corners follow size changes.
 */
package ru.belnorex.screens.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that clips its picture to rounded corners (feed pictures, link previews).
 */
public class ImageViewRounded extends ImageView {

  private static final float CORNER_RADIUS_DP = 4f;

  private final Path clipPath = new Path();
  private final RectF bounds = new RectF();
  private final float cornerRadius;

  public ImageViewRounded(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Converts 4 dp to pixels once: at density 2.0 the radius is 8 px.
    cornerRadius = CORNER_RADIUS_DP * context.getResources().getDisplayMetrics().density;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    clipPath.reset();
    bounds.set(0, 0, getWidth(), getHeight());
    clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
    // save and restoreToCount confine the clip to this view's picture; without the restore it
    // would also apply to whatever is drawn later on this canvas.
    int saveCount = canvas.save();
    canvas.clipPath(clipPath);
    super.onDraw(canvas);
    canvas.restoreToCount(saveCount);
  }
}
