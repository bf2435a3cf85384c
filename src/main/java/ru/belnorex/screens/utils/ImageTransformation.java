/*
 * Glide bitmap transformation driven by four settings. The constructor and update write them,
 * transform reads them each time Glide applies it, and getId puts them all into the cache key.
 * crop and circle take their output bitmaps from Glide's BitmapPool when it has one, and return
 * leftover or intermediate bitmaps to the pool, recycling them if the pool refuses them.
 */
package ru.belnorex.screens.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * ImageLoader's bitmap transformation: a circle crop when asked, otherwise a centre crop to the
 * override size when one is given (-1 = none), otherwise the bitmap unchanged.
 */
public class ImageTransformation extends BitmapTransformation {

  /**
   * The override size applies only when both values are above zero; 0 or -1 in either one turns it
   * off.
   */
  private int overrideWidth;
  private int overrideHeight;
  /**
   * transform never reads this flag; it only goes into getId, so otherwise equal settings with
   * different flags are cached apart.
   */
  private boolean skipMemoryCache;
  private boolean circleCrop;

  public ImageTransformation(Context context, int overrideWidth, int overrideHeight, boolean skipMemoryCache, boolean circleCrop) {
    super(context);
    update(overrideWidth, overrideHeight, skipMemoryCache, circleCrop);
  }

  public void update(int overrideWidth, int overrideHeight, boolean skipMemoryCache, boolean circleCrop) {
    this.overrideWidth = overrideWidth;
    this.overrideHeight = overrideHeight;
    this.skipMemoryCache = skipMemoryCache;
    this.circleCrop = circleCrop;
  }

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    if (circleCrop) {
      // The diameter is the shorter side of the source: 300×200 gives 200. An override of 100×80
      // replaces that with 80.
      int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
      if (overrideWidth > 0 && overrideHeight > 0) {
        size = Math.min(overrideWidth, overrideHeight);
      }
      // crop first cuts a size×size centre square, and circle then paints that square into a round
      // bitmap of the same size.
      return circle(pool, crop(pool, toTransform, size, size), toTransform, size);
    }
    if (overrideWidth > 0 && overrideHeight > 0) {
      return crop(pool, toTransform, overrideWidth, overrideHeight);
    }
    return toTransform;
  }

  private static Bitmap crop(BitmapPool pool, Bitmap source, int width, int height) {
    // pool.get may give null when no matching bitmap is pooled. getConfig keeps the source's
    // config so the reused bitmap matches it.
    Bitmap toReuse = pool.get(width, height, getConfig(source));
    Bitmap result = TransformationUtils.centerCrop(toReuse, source, width, height);
    // When centerCrop did not return the pooled bitmap it was handed, that bitmap is unused, so it
    // goes back to the pool or is recycled.
    if (toReuse != null && toReuse != result && !pool.put(toReuse)) {
      toReuse.recycle();
    }
    return result;
  }

  private static Bitmap circle(BitmapPool pool, Bitmap square, Bitmap source, int size) {
    Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
    // The pool had no ARGB_8888 bitmap of this size, so a new one is allocated.
    if (result == null) {
      result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
    }
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    // The circle touches all four edges: for size 80 the centre is (40, 40) and the radius is 40.
    // The corners outside it are not painted.
    float radius = size / 2f;
    new Canvas(result).drawCircle(radius, radius, radius, paint);
    // The square copy is an intermediate; the source itself is released by Glide.
    if (square != source && !pool.put(square)) {
      square.recycle();
    }
    return result;
  }

  private static Bitmap.Config getConfig(Bitmap bitmap) {
    // Bitmap.getConfig can return null, and the pool lookup needs a config, so ARGB_8888 is used
    // then.
    return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
  }

  /**
   * Glide caches transformed bitmaps under this id, so it names every setting.
   */
  @Override
  public String getId() {
    // For example, 100×100 with no cache skip and circle crop on gives
    // "ru.belnorex.ImageTransformation:100x100:skipMemoryCache=false:circleCrop=true".
    return "ru.belnorex.ImageTransformation:" + overrideWidth + "x" + overrideHeight
        + ":skipMemoryCache=" + skipMemoryCache + ":circleCrop=" + circleCrop;
  }
}
