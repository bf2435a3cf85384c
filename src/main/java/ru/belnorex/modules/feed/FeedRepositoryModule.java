package ru.belnorex.modules.feed;

import retrofit2.l;

import ru.belnorex.modules.subscriptions.api.SocialApi;

public class FeedRepositoryModule {

    /**
     * Each call creates a new FeedRepository with its own updates subject.
     */
    FeedRepository provideFeedRepository(l retrofit) {
        return new FeedRepository(retrofit.a(SocialApi.class));
    }

}
