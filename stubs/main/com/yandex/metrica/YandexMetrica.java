package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

import java.util.Map;

/**
 * Stand-in for the Yandex AppMetrica SDK (not usable here): every call does nothing, so no event
 * leaves the device.
 */
public final class YandexMetrica {

  private YandexMetrica() {
  }

  public static void activate(Context context, String apiKey) {
  }

  public static void enableActivityAutoTracking(Application application) {
  }

  public static void reportEvent(String eventName, Map<String, Object> attributes) {
  }
}
