package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's prepared callback (ExoMedia is not served here).
 */
public interface OnPreparedListener {
  void onPrepared();
}
