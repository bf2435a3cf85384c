/*
 * An image view whose measured height follows its width at a set ratio, 16:9 unless setAspectRatio
 * gives another ratio.
 */
package ru.belnorex.screens.utils;

import android.content.Context;
import android.util.AttributeSet;

public class AspectRatioImageView extends ImageViewRounded {

  private int aspectWidth = 16;
  private int aspectHeight = 9;

  public AspectRatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAspectRatio(int aspectWidth, int aspectHeight) {
    // A zero in either part would divide by zero in onMeasure or give a zero height, so the ratio
    // falls back to 16:9.
    if (aspectWidth == 0 || aspectHeight == 0) {
      this.aspectWidth = 16;
      this.aspectHeight = 9;
    } else {
      this.aspectWidth = aspectWidth;
      this.aspectHeight = aspectHeight;
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int width = MeasureSpec.getSize(widthMeasureSpec);
    // Integer math truncates: a width of 1080 at 16:9 gives 9720 / 16 = 607.
    final int height = aspectHeight * width / aspectWidth;
    super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }
}
