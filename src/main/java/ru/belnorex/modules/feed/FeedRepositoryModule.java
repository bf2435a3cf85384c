/*
 * Builds a FeedRepository on a SocialApi created by the given Retrofit instance.
 */
package ru.belnorex.modules.feed;

import retrofit2.Retrofit;

import ru.belnorex.modules.subscriptions.api.SocialApi;

public class FeedRepositoryModule {

    FeedRepository provideFeedRepository(Retrofit retrofit) {
        return new FeedRepository(retrofit.create(SocialApi.class));
    }

}
