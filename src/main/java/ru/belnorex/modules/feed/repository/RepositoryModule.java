/*
 * Provides the feed layer's objects: a SourceHolder wrapping PrefsStorage, and a FeedRepository
 * built from a Retrofit-generated PostsApi plus that holder.
 */
package ru.belnorex.modules.feed.repository;

import dagger.Provides;
import retrofit2.Retrofit;
import ru.belnorex.modules.posts.api.PostsApi;
import ru.belnorex.modules.prefs.PrefsStorage;

public class RepositoryModule {

    @Provides
    FeedRepository provideFeedRepository(Retrofit retrofit, SourceHolder sourceHolder) {
        return new FeedRepository(retrofit.create(PostsApi.class), sourceHolder);
    }

    @Provides
    SourceHolder provideSourceHolder(PrefsStorage storage) {
        return new SourceHolder(storage);
    }

}
