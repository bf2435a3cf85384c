package ru.belnorex.app.di;

import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.storage.feed.FeedRepository;
import ru.belnorex.modules.storage.settings.SettingsRepository;

/**
 * Entry points into the application-wide object graph built by AppComponentImpl.
 */
public interface AppComponent {
    AuthRepository getDataRepository();

    SettingsRepository getSettingsRepository();

    Analytics getAppConfig();

    FeedRepository getPushRepository();

    SchedulerProvider getDeviceInfo();
}
