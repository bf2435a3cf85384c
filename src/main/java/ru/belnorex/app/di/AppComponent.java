/*
 * Contract for the app-wide dependency container: auth and feed repositories, analytics and
 * schedulers. Two FeedRepository types exist, so one is named in full.
 */
package ru.belnorex.app.di;

import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;

public interface AppComponent {
    AuthRepository getAuthRepository();

    ru.belnorex.modules.feed.repository.FeedRepository getPostsRepository();

    Analytics getAnalytics();

    FeedRepository getFeedRepository();

    SchedulerProvider getSchedulerProvider();
}
