/*
 * Sizes a relative layout so its height follows its given width scaled by a height-to-width ratio,
 * 16:9 unless setRatio supplies another. For 16:9 and a width of 1080, the height is 9 * 1080 / 16
 * = 607 after integer division. When a nonzero earlier measured height exists, the computed height
 * is capped to it.
 */
package ru.belnorex.screens.player.iframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RatioRelativeLayout extends RelativeLayout {

  private int ratioWidth = 16;
  private int ratioHeight = 9;

  public RatioRelativeLayout(Context context) {
    super(context);
  }

  public RatioRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public RatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * A zero in either value restores 16:9, which keeps onMeasure from dividing by a zero
   * ratioWidth.
   */
  public void setRatio(int width, int height) {
    if (width == 0 || height == 0) {
      ratioWidth = 16;
      ratioHeight = 9;
    } else {
      this.ratioWidth = width;
      this.ratioHeight = height;
    }
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = ratioHeight * width / ratioWidth;

    // This is the height stored by the previous measure pass; on the first pass it is 0, so no cap
    // applies.
    int maxHeight = getMeasuredHeight();
    if (maxHeight != 0 && height > maxHeight) {
      height = maxHeight;
    }
    // Both specs are EXACTLY so the children are measured against the fixed ratio box.
    widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
