/*
 * Sets up the application: it restores the saved UI locale, builds the dependency component, and
 * starts the default font, Yandex Metrica analytics and OneSignal push. The locale's language and
 * country live in a private preferences file. applyStoredLocale writes them into the resources
 * configuration and into the static locale string, and it runs at startup and after each
 * configuration change. initLocale computes only the string and works from any Context. MultiDex
 * is installed when the base context is attached, which happens before onCreate.
 */
package ru.belnorex.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.onesignal.OneSignal;
import com.yandex.metrica.YandexMetrica;

import java.util.Locale;

import ru.belnorex.R;
import ru.belnorex.app.di.AppComponent;
import ru.belnorex.app.di.AppComponentImpl;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.network.NetworkModule;
import ru.belnorex.modules.storage.PreferencesModule;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class App extends Application {

    /**
     * Language tag built as the language alone, or as language-country such as "ru-RU". Set by
     * applyStoredLocale and initLocale.
     */
    public static String locale;
    /**
     * Built once in onCreate, so getComponent returns null if called before then.
     */
    private AppComponent component;

    private static App instance;

    @Override
    public void onCreate() {
        // Runs before super.onCreate and before the component is built, so everything created
        // afterwards sees the stored locale in Resources.
        applyStoredLocale();
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        instance = this;
        initComponent();
        initCalligraphy();
        initYandexMetrica();
        initOneSignal();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new configuration carries the system locale, so the stored one is applied again.
        applyStoredLocale();
    }

    /**
     * Network, preferences and analytics modules are required, and build throws
     * IllegalStateException without them. The API base URL comes from the belnorex.api.url system
     * property, or from the default given here when that property is unset.
     */
    private void initComponent() {
        component = AppComponentImpl.builder()
                .setNetworkModule(new NetworkModule(System.getProperty("belnorex.api.url", "https://api.example/")))
                .setCoreModule(new PreferencesModule(this))
                .setAnalytics(new Analytics(this))
                .build();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // MultiDex needs an attached base context, so it is installed only after
        // super.attachBaseContext.
        android.support.multidex.MultiDex.install(this);
    }

    public AppComponent getComponent() {
        return component;
    }

    /**
     * initialize font calligraphy
     */
    private void initCalligraphy() {
        // Registers Roboto Regular as the default font, with the fontPath attribute as the
        // per-view override.
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());
    }

    /**
     * initialize Yandex Metrica analytics
     */
    private void initYandexMetrica() {
        // start Yandex Metrica
        YandexMetrica.activate(getApplicationContext(), "YOUR_YANDEX_METRICA_API_KEY");
        // Auto-tracking is given the Application itself so that activity lifecycle events get
        // reported.
        YandexMetrica.enableActivityAutoTracking(this);
    }

    private void initOneSignal() {
        // Notifications that arrive while the app is in the foreground are still shown as system
        // notifications.
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .init();
    }

    /**
     * Preference keys for the stored language and country, shared by applyStoredLocale and
     * initLocale.
     */
    private static final String SP_KEY_LOCALE = "SP_KEY_LOCALE";
    private static final String SP_KEY_LOCALE_COUNTRY = "SP_KEY_LOCALE_COUNTRY";

    /**
     * A stored language wins and also becomes Locale's default. An empty one means nothing was
     * saved yet, so the current default locale is used and saved. Example: stored "ru" and "RU"
     * give Locale(ru, RU) and locale "ru-RU", while an empty country gives just "ru".
     */
    private void applyStoredLocale() {
        SharedPreferences sp = getSharedPreferences("BelnoRexPrivate", Context.MODE_PRIVATE);
        String localeLang = sp.getString(SP_KEY_LOCALE, "");
        String localeCountry = sp.getString(SP_KEY_LOCALE_COUNTRY, "");
        Locale newLocale;
        if (!TextUtils.isEmpty(localeLang)) {
            newLocale = new Locale(localeLang, localeCountry);
            Locale.setDefault(newLocale);
        } else {
            newLocale = Locale.getDefault();
            localeLang = newLocale.getLanguage();
            localeCountry = newLocale.getCountry();
            // Saved so that later runs keep this locale even if the system default changes.
            sp.edit().putString(SP_KEY_LOCALE, localeLang).apply();
            sp.edit().putString(SP_KEY_LOCALE_COUNTRY, localeCountry).apply();
        }

        locale = localeLang;
        if (!TextUtils.isEmpty(localeCountry)) {
            locale = locale + "-" + localeCountry;
        }

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = newLocale;
        // Pushes the chosen locale into the app's Resources so that resource lookups follow it.
        resources.updateConfiguration(configuration, displayMetrics);
    }

    /**
     * Static counterpart that only fills locale from stored or default values. It leaves Resources
     * and Locale's default untouched, so any Context will do.
     */
    public static void initLocale(Context context) {
        SharedPreferences sp = context.getSharedPreferences("BelnoRexPrivate", Context.MODE_PRIVATE);
        String localeLang = sp.getString(SP_KEY_LOCALE, "");
        String localeCountry = sp.getString(SP_KEY_LOCALE_COUNTRY, "");
        if (TextUtils.isEmpty(localeLang)) {
            Locale newLocale = Locale.getDefault();
            localeLang = newLocale.getLanguage();
            localeCountry = newLocale.getCountry();
            sp.edit().putString(SP_KEY_LOCALE, localeLang).apply();
            sp.edit().putString(SP_KEY_LOCALE_COUNTRY, localeCountry).apply();
        }

        locale = localeLang;
        if (!TextUtils.isEmpty(localeCountry)) {
            locale = locale + "-" + localeCountry;
        }
    }
}
