/*
 * Shows one MediaItem, passed in the start intent, in a pinch-zoomable image view. start puts the
 * item in the intent, and onCreate reads it back, picks a URL and loads it through ImageLoader.
 * PhotoViewAttacher wraps the image view before loading begins, is told to update once the bitmap
 * arrives, and is cleaned up in onDestroy.
 */
package ru.belnorex.screens.gallery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import ru.belnorex.R;
import ru.belnorex.activity.BaseActivity;
import ru.belnorex.model.MediaItem;
import ru.belnorex.screens.utils.ImageLoader;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen, zoomable viewer of a photo attachment (its content URL, else its preview URL).
 */
public class GalleryActivity extends BaseActivity {

  private static final String EXTRA_MEDIA = "extra_media";

  private PhotoViewAttacher photoViewAttacher;

  public static void start(Activity activity, MediaItem media) {
    Intent intent = new Intent(activity, GalleryActivity.class);
    // The item goes in as a Serializable extra, and onCreate reads it back with
    // getSerializableExtra under the same key.
    intent.putExtra(EXTRA_MEDIA, media);
    activity.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_gallery_layout);

    final ImageView imageView = (ImageView) findViewById(R.id.activity_gallery_image);
    photoViewAttacher = new PhotoViewAttacher(imageView);
    MediaItem media = (MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA);
    String url = media.getContentUrl();
    // TextUtils.isEmpty is true for both null and "", so either kind of content URL falls back to
    // the preview URL.
    if (TextUtils.isEmpty(url)) {
      url = media.getPreviewUrl();
    }
    new ImageLoader().setContext(this)
        .setUrl(url)
        .setResourceListener(new ImageLoader.ResourceListener() {
          @Override public void onBitmap(Bitmap bitmap) {
            // Glide sets the bitmap after this callback, so the zoom matrix is refreshed later.
            imageView.post(new Runnable() {
              @Override public void run() {
                // update makes the attacher recompute its zoom and fit from the drawable that is
                // now in the view.
                photoViewAttacher.update();
              }
            });
          }
        })
        .into(imageView);
  }

  @Override protected void onDestroy() {
    // Called before super.onDestroy so that the attacher is released while the view is still
    // attached.
    photoViewAttacher.cleanup();
    super.onDestroy();
  }
}
