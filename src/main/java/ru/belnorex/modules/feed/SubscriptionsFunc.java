/*
 * Lets the pager fetch subscription categories by supplying only a query mode;
 * getSubscriptionsList uses it with paginate, and the Integer goes straight to
 * getSubscriptionCategories.
 */
package ru.belnorex.modules.feed;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.subscriptions.api.SocialApi;
import ru.belnorex.modules.subscriptions.api.response.CategoryListResponse;

final class SubscriptionsFunc implements Func1<Integer, Observable<CategoryListResponse>> {

    private final SocialApi api;

    private SubscriptionsFunc(SocialApi api) {
        this.api = api;
    }

    public static SubscriptionsFunc create(SocialApi api) {
        return new SubscriptionsFunc(api);
    }

    @Override
    public Observable<CategoryListResponse> call(Integer integer) {
        return api.getSubscriptionCategories(integer);
    }
}
