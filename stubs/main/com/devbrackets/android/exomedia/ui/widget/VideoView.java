package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * Stand-in for ExoMedia's VideoView (ExoMedia is not served here): a platform VideoView with a
 * preview image above it. The preview shows until playback starts.
 */
public class VideoView extends FrameLayout {

  private final android.widget.VideoView videoView;
  private final ImageView previewImageView;

  public VideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    videoView = new android.widget.VideoView(context);
    addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
        Gravity.CENTER));
    previewImageView = new ImageView(context);
    addView(previewImageView, new LayoutParams(LayoutParams.MATCH_PARENT,
        LayoutParams.MATCH_PARENT));
  }

  public ImageView getPreviewImageView() {
    return previewImageView;
  }

  public void setVideoURI(Uri uri) {
    videoView.setVideoURI(uri);
  }

  /**
   * Starts or resumes playback and hides the preview image.
   */
  public void start() {
    previewImageView.setVisibility(GONE);
    videoView.start();
  }

  public void pause() {
    videoView.pause();
  }

  /**
   * Plays the current video again from its start.
   */
  public void restart() {
    videoView.seekTo(0);
    start();
  }

  public void setOnPreparedListener(final OnPreparedListener listener) {
    videoView.setOnPreparedListener(listener == null ? null : new MediaPlayer.OnPreparedListener() {
      @Override public void onPrepared(MediaPlayer mp) {
        listener.onPrepared();
      }
    });
  }

  public void setOnCompletionListener(final OnCompletionListener listener) {
    videoView.setOnCompletionListener(listener == null ? null
        : new MediaPlayer.OnCompletionListener() {
          @Override public void onCompletion(MediaPlayer mp) {
            listener.onCompletion();
          }
        });
  }

  /**
   * The platform's error codes reach the listener as the message of the exception.
   */
  public void setOnErrorListener(final OnErrorListener listener) {
    videoView.setOnErrorListener(listener == null ? null : new MediaPlayer.OnErrorListener() {
      @Override public boolean onError(MediaPlayer mp, int what, int extra) {
        return listener.onError(
            new Exception("Media player error what=" + what + " extra=" + extra));
      }
    });
  }
}
