package com.devbrackets.android.exomedia.listener;

/**
 * Stand-in for ExoMedia's error callback (ExoMedia is not served here). Returns true when the
 * error was handled.
 */
public interface OnErrorListener {
  boolean onError(Exception e);
}
