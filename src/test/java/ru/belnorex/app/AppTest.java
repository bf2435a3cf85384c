package ru.belnorex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import ru.belnorex.R;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startAppliesStoredLocaleAndBuildsComponent() {
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        base.getSharedPreferences("BelnoRexPrivate", Context.MODE_PRIVATE).edit()
                .putString("SP_KEY_LOCALE", "ru").putString("SP_KEY_LOCALE_COUNTRY", "RU").commit();

        App app = new App();
        ReflectionHelpers.callInstanceMethod(Application.class, app, "attach",
                ClassParameter.from(Context.class, base));
        app.onCreate();

        assertEquals("ru-RU", App.locale);
        assertEquals(new Locale("ru", "RU"), Locale.getDefault());
        assertEquals("Главное", app.getString(R.string.main_feed_title));
        assertNotNull(app.getComponent().getDataRepository());
        assertNotNull(app.getComponent().getPushRepository());
        assertNotNull(app.getComponent().getSettingsRepository());
    }
}
