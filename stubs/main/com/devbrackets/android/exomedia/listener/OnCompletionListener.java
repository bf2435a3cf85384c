package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's playback-completed callback (ExoMedia is not served here).
 */
public interface OnCompletionListener {
  void onCompletion();
}
