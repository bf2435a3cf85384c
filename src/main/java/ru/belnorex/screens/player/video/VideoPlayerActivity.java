/*
 * Shows a media item either as a zoomable GIF image or as a looping video or audio stream.
 * loadMedia probes the content URL on an IO thread by reading the start of the stream and
 * detecting its MIME type, then calls showGif or showVideo on the main thread. Any exception
 * thrown by the probe falls back to video. The progress view stays visible until the video view is
 * chosen or the GIF bitmap arrives. Completion restarts playback unless the activity is finishing,
 * and onPause pauses the video.
 */
package ru.belnorex.screens.player.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

import ru.belnorex.R;
import ru.belnorex.activity.BaseActivity;
import ru.belnorex.model.MediaItem;
import ru.belnorex.screens.utils.ImageLoader;
import ru.belnorex.util.SystemUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoViewAttacher;

public class VideoPlayerActivity extends BaseActivity {

  private static final String EXTRA_MEDIA = "extra_media";

  private VideoView videoView;
  private ImageView gifView;
  private View progressView;

  public static void start(Context context, MediaItem media) {
    Intent intent = new Intent(context, VideoPlayerActivity.class);
    intent.putExtra(EXTRA_MEDIA, media);
    context.startActivity(intent);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    setContentView(R.layout.activity_video_player_layout);

    loadMedia((MediaItem) getIntent().getSerializableExtra(EXTRA_MEDIA));
  }

  private void loadMedia(final MediaItem media) {
    videoView = (VideoView) findViewById(R.id.video_view);
    gifView = (ImageView) findViewById(R.id.gif_view);
    progressView = findViewById(R.id.activity_video_player_progress);
    // The progress view is shown while the network probe runs.
    progressView.setVisibility(View.VISIBLE);

    // The probe runs on the IO scheduler and its result is delivered on the main thread, so the
    // view changes happen there; any thrown exception goes to the error action.
    Observable.fromCallable(new Callable<Boolean>() {
      @Override public Boolean call() throws Exception {
        return isGifMedia(media);
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<Boolean>() {
          @Override public void call(Boolean isGif) {
            onMediaChecked(media, isGif);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            onMediaError(media, throwable);
          }
        });
  }

  Boolean isGifMedia(MediaItem media) throws Exception {
    return isGifUrl(media.getContentUrl());
  }

  /**
   * isGif is unboxed here; true picks the image path, false the player.
   */
  void onMediaChecked(MediaItem media, Boolean isGif) {
    if (isGif) {
      showGif(media.getContentUrl());
    } else {
      showVideo(media);
    }
  }

  /**
   * A failed probe is treated as "not a GIF" and falls back to the video player.
   */
  void onMediaError(MediaItem media, Throwable t) {
    showVideo(media);
  }

  private void showVideo(final MediaItem media) {
    videoView.setVisibility(View.VISIBLE);
    gifView.setVisibility(View.GONE);
    progressView.setVisibility(View.GONE);
    // A preview image is loaded into the player's preview view with a circle crop, but only when a
    // preview URL is present.
    if (!TextUtils.isEmpty(media.getPreviewUrl())) {
      new ImageLoader().setContext(this)
          .setUrl(media.getPreviewUrl())
          .setCircleCrop(true)
          .into(videoView.getPreviewImageView());
    }

    videoView.setOnPreparedListener(new OnPreparedListener() {
      @Override public void onPrepared() {
        onMediaPrepared(media);
      }
    });
    videoView.setOnErrorListener(new OnErrorListener() {
      @Override public boolean onError(Exception e) {
        return handleError(e);
      }
    });
    videoView.setOnCompletionListener(new OnCompletionListener() {
      @Override public void onCompletion() {
        restartPlayback();
      }
    });
    // Setting the URI starts preparation; onMediaPrepared then starts playback.
    videoView.setVideoURI(Uri.parse(media.getContentUrl()));
  }

  void onMediaPrepared(MediaItem media) {
    videoView.start();
    // For content types beginning with "audio/", the preview image is made visible once playback
    // starts.
    if (media.getContentType().startsWith("audio/")) {
      videoView.getPreviewImageView().setVisibility(View.VISIBLE);
    }
  }

  private void showGif(String gifUrl) {
    gifView.setVisibility(View.VISIBLE);
    videoView.setVisibility(View.GONE);

    // PhotoViewAttacher adds zoom to gifView; its update is posted so it runs on a later
    // main-thread message, after this call returns.
    final PhotoViewAttacher photoView = new PhotoViewAttacher(gifView);
    new ImageLoader().setContext(this)
        .setUrl(gifUrl)
        .setResourceListener(new ImageLoader.ResourceListener() {
          @Override public void onBitmap(Bitmap bitmap) {
            onGifLoaded(photoView, bitmap);
          }
        })
        .intoWithDrawable(gifView);
    gifView.postDelayed(new Runnable() {
      @Override public void run() {
        photoView.update();
      }
    }, 1);
  }

  /**
   * Once the bitmap arrives, the progress view is hidden and the attacher is refreshed again so
   * its bounds match the loaded image.
   */
  void onGifLoaded(final PhotoViewAttacher photoView, Bitmap bitmap) {
    progressView.setVisibility(View.GONE);
    gifView.postDelayed(new Runnable() {
      @Override public void run() {
        photoView.update();
      }
    }, 1);
  }

  /**
   * Returns false for every error.
   */
  private boolean handleError(Exception e) {
    return false;
  }

  /**
   * Called on completion, this loops playback; it is skipped while the activity is finishing or
   * when the view is absent.
   */
  final void restartPlayback() {
    if (!isFinishing()) {
      if (videoView != null) {
        videoView.restart();
      }
    }
  }

  @Override protected void onPause() {
    if (videoView != null) {
      videoView.pause();
    }
    super.onPause();
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // The animation pair is applied after super.onBackPressed has started finishing the activity.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }

  // Detects the content type from the first bytes of the remote stream.
  private boolean isGifUrl(String url) {
    boolean result = false;
    // The stream is wrapped with an 11-byte buffer, and detectMimeType reads from it. An
    // IOException is logged and leaves result false, so an unreadable URL counts as not a GIF;
    // other exceptions propagate to onMediaError.
    try (InputStream is = new BufferedInputStream(new URL(url).openStream(), 11)) {
      String mimeType = SystemUtils.detectMimeType(is);
      result = "image/gif".equals(mimeType);
    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }
}
