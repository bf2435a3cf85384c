/*
 * Lets the pager fetch person categories by supplying only a query mode, using the api directly.
 */
package ru.belnorex.modules.feed;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.subscriptions.api.SocialApi;
import ru.belnorex.modules.subscriptions.api.response.CategoriesResponse;

final class SubscriptionPageFunc implements Func1<Integer, Observable<CategoriesResponse>> {

    private final SocialApi api;

    private SubscriptionPageFunc(SocialApi api) {
        this.api = api;
    }

    public static SubscriptionPageFunc create(SocialApi api) {
        return new SubscriptionPageFunc(api);
    }

    @Override
    public Observable<CategoriesResponse> call(Integer integer) {
        // The Integer from the pager goes to getPersonCategories as its only argument.
        return api.getPersonCategories(integer);
    }
}
