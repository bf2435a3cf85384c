/*
 * Fluent builder that loads an image from a URL or a resource id into an ImageView through Glide.
 * The setters fill fields and return this, and into or intoWithDrawable then builds the Glide
 * request from them. The URL is stored on the view under IMAGE_LOADER_TAG, so a repeat call for
 * the same URL skips the reload. The listeners clear that tag on failure, so the next call tries
 * again. Successes and failures are passed on to the optional ResourceListener and ErrorListener.
 */
package ru.belnorex.screens.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ru.belnorex.R;

public final class ImageLoader {

  private Context context;
  private String url;
  private int resourceId;
  /**
   * Zero here and in errorResId means no drawable, because getDrawable returns null for it.
   */
  private int placeholderResId;
  private int errorResId;
  /**
   * Created on first use by getTransformation and then updated in place, so one instance serves
   * every request this loader makes.
   */
  private ImageTransformation transformation;
  private ResourceListener resourceListener;

  private boolean circleCrop;

  private ImageView imageView;

  private boolean skipMemoryCache = false;
  private boolean skipCache = false;

  private Priority priority = Priority.NORMAL;

  /**
   * Handles URL bitmap loads. Both methods return false, so Glide still puts the error drawable or
   * the bitmap on the view itself.
   */
  private com.bumptech.glide.request.RequestListener<String, Bitmap> bitmapListener = new com.bumptech.glide.request.RequestListener<String, Bitmap>() {


    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
      // Clearing the tag stops into from treating this URL as already loaded, so the next call
      // retries it.
      if (imageView != null) imageView.setTag(R.id.IMAGE_LOADER_TAG, null);
      if (errorListener != null) {
        errorListener.onError(e);
      }
      return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
      if (resourceListener != null) resourceListener.onBitmap(resource);
      return false;
    }
  };

  

    private com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable> drawableListener = new com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.gif.GifDrawable>() {


    @Override
    public boolean onException(Exception e, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFirstResource) {
      imageView.setTag(R.id.IMAGE_LOADER_TAG, null);
      if (errorListener != null) {
        errorListener.onError(e);
      }
      return false;
    }

    @Override
    public boolean onResourceReady(com.bumptech.glide.load.resource.gif.GifDrawable resource, String model, com.bumptech.glide.request.target.Target<com.bumptech.glide.load.resource.gif.GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

      // A GIF has no single bitmap, so the listener is told of success with null.
      if (resourceListener != null) resourceListener.onBitmap(null);

      return false;
    }
  };

  private com.bumptech.glide.request.RequestListener<Integer, Bitmap> resourceIdListener = new com.bumptech.glide.request.RequestListener<Integer, Bitmap>() {


    @Override
    public boolean onException(Exception e, Integer model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
      imageView.setTag(R.id.IMAGE_LOADER_TAG, null);
      if (errorListener != null) {
        errorListener.onError(e);
      }
      return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Integer model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
      if (resourceListener != null) resourceListener.onBitmap(resource);
      return false;
    }
  };


  private ErrorListener errorListener;

  /**
   * -1 means no override; both values are only passed on to ImageTransformation.
   */
  private int overrideWidth = -1;
  private int overrideHeight = -1;

  public ImageLoader setContext(Context context) {
    this.context = context;
    return this;
  }

  public ImageLoader setUrl(String url) {
    this.url = url;
    // Resets circle cropping, so setCircleCrop takes effect only when it is called after setUrl.
    circleCrop = false;
    return this;
  }

  public ImageLoader setPlaceholder(int placeholderResId) {
    this.placeholderResId = placeholderResId;
    return this;
  }

  public ImageLoader setError(int errorResId) {
    this.errorResId = errorResId;
    return this;
  }


  public ImageLoader setCircleCrop(boolean circleCrop) {
    this.circleCrop = circleCrop;
    return this;
  }


  /**
   * Does nothing without a context. Example: if the view's tag is already "a.jpg" and url is
   * "a.jpg", no request is made unless skipCache is set; with "b.jpg" the tag is replaced and a
   * load starts.
   */
  public void into(final ImageView view) {
    if (context != null) {
      this.imageView = view;

      if (skipCache || view.getTag(R.id.IMAGE_LOADER_TAG) == null || view.getTag(R.id.IMAGE_LOADER_TAG).equals(url) == false) {
        // The tag is written before the load finishes, so a second call with the same URL is also
        // skipped while the first is still loading.
        view.setTag(R.id.IMAGE_LOADER_TAG, url);
        // A non-zero resourceId wins over the URL.
        if (resourceId != 0) {
          Glide.with(context)
                  .load(resourceId)
                  .asBitmap()
                  .placeholder(getDrawable(placeholderResId))
                  .error(getDrawable(errorResId))
                  .animate(R.anim.fade_in)
                  .transform(getTransformation())
                  .listener(resourceIdListener)
                  .diskCacheStrategy(skipCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL)
                  .skipMemoryCache(skipCache)
                  .priority(priority)
                  .into(view);
        } else {
          // In both branches skipCache bypasses the disk and memory caches; otherwise the disk
          // cache uses DiskCacheStrategy.ALL.
          Glide.with(context)
                  .load(url)
                  .asBitmap()
                  .placeholder(getDrawable(placeholderResId))
                  .animate(R.anim.fade_in)
                  .transform(getTransformation())
                  .error(getDrawable(errorResId))
                  .listener(bitmapListener)
                  .diskCacheStrategy(skipCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL)
                  .skipMemoryCache(skipCache)
                  .priority(priority)
                  .into(view);


        }
      }
    }
  }

    /**
     * Uses the same tag check as into, but loads an animated GIF with no transformation, cache
     * settings or priority; only the URL branch reports to the listeners.
     */
    public void intoWithDrawable(final ImageView view) {
        if (context != null) {
            this.imageView = view;

            if (skipCache || view.getTag(R.id.IMAGE_LOADER_TAG) == null || view.getTag(R.id.IMAGE_LOADER_TAG).equals(url) == false) {
                view.setTag(R.id.IMAGE_LOADER_TAG, url);
                if (resourceId != 0) {
                    Glide.with(context)
                            .load(resourceId)
                            .asGif()
                            .placeholder(getDrawable(placeholderResId))
                            .error(getDrawable(errorResId))
                            .animate(R.anim.fade_in)
                            .into(view);
                } else {
                    Glide.with(context)
                            .load(url)
                            .asGif()
                            .placeholder(getDrawable(placeholderResId))
                            .error(getDrawable(errorResId))
                            .listener(drawableListener)
                            .animate(R.anim.fade_in)
                            .into(view);
                }
            }
        }
    }

  /**
   * Cancels any Glide request on the view and drops its tag, so the next into for the same URL
   * loads again.
   */
  public static void clear(ImageView imageView) {
    Glide.clear(imageView);
    imageView.setTag(R.id.IMAGE_LOADER_TAG, null);
  }           

  private Drawable getDrawable(int drawableId) {
    return drawableId != 0 ? ContextCompat.getDrawable(context, drawableId) : null;
  }


  public interface ResourceListener {

    void onBitmap(Bitmap bitmap);
  }

  public interface ErrorListener {

    void onError(Throwable e);
  }


  public ImageLoader setResourceListener(ResourceListener listener) {
    this.resourceListener = listener;
    return this;
  }

  /**
   * Passes the current override size, skipMemoryCache and circleCrop on every call, so settings
   * changed between requests reach the shared transformation.
   */
  private ImageTransformation getTransformation() {
    if (transformation == null) {
      transformation = new ImageTransformation(context, overrideWidth, overrideHeight, skipMemoryCache, circleCrop);
    } else {
      transformation.update(overrideWidth, overrideHeight, skipMemoryCache, circleCrop);
    }
    return transformation;
  }
}
