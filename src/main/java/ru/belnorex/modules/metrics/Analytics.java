/*
 * Sends named events with parameter maps to YandexMetrica, but only in release builds. eventParams
 * builds a one-entry map keyed ITEM_NAME.
 */
package ru.belnorex.modules.metrics;

import android.content.Context;

import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Map;

import ru.belnorex.util.BuildType;

public class Analytics {

    public Analytics(Context context) {
        init(context);
    }

    private void init(Context context) {
    }

    /**
     * Lets an existing instance act as the source of new Analytics objects, which is how
     * AnalyticsFactory uses it.
     */
    Analytics create(Context context) {
        return new Analytics(context);
    }

    private void report(String eventName, Map<String, Object> params) {
        YandexMetrica.reportEvent(eventName, params);
    }

    public void track(String eventName, Map<String, Object> params) {
        // In non-release builds the event is dropped without any report.
        if (BuildType.isRelease()) {
            report(eventName, params);
        }
    }

    public static HashMap<String, Object> eventParams(String name){
        HashMap<String, Object> params = new HashMap<>();
        params.put("ITEM_NAME", name);
        return params;
    }
}
