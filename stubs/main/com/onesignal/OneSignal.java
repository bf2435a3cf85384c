package com.onesignal;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the OneSignal push SDK (not served here). Nothing goes over the network; sent
 * tags are only kept in memory.
 */
public final class OneSignal {

  private static final Map<String, String> tags =
      Collections.synchronizedMap(new HashMap<String, String>());

  private OneSignal() {
  }

  /**
   * How a notification that arrives while the app is in front is shown.
   */
  public enum OSInFocusDisplayOption {
    Notification
  }

  public static Builder startInit(Context context) {
    return new Builder();
  }

  public static void sendTag(String key, String value) {
    tags.put(key, value);
  }

  /**
   * The tags sent so far (a copy), for checks in tests.
   */
  public static Map<String, String> getSentTags() {
    synchronized (tags) {
      return new HashMap<>(tags);
    }
  }

  /**
   * Collects the start settings; init() finishes the start.
   */
  public static final class Builder {

    Builder() {
    }

    public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
      return this;
    }

    public void init() {
    }
  }
}
