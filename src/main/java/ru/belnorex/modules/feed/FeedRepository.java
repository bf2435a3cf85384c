/*
 * Wraps the SocialApi calls for channels, categories and subscriptions and converts each raw
 * response into app models. Most loaders hand paginate a small function that binds the request's
 * ids or page and calls back into a package-private request method with the query mode chosen by
 * the pager. A second small function then unwraps the response. Subscribe and unsubscribe calls
 * also push a SubscribeUpdate onto one shared subject, which getUpdates exposes.
 */
package ru.belnorex.modules.feed;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.subscriptions.api.SocialApi;
import ru.belnorex.modules.subscriptions.api.entity.ProposalRequest;
import ru.belnorex.modules.subscriptions.api.entity.RegPurchaseRequest;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;
import ru.belnorex.modules.subscriptions.paging.PagedLoader;

public class FeedRepository extends PagedLoader {
    private final SocialApi api;
    /**
     * PublishSubject delivers only the updates sent after an observer subscribes; earlier ones are
     * not replayed.
     */
    private PublishSubject<SubscribeUpdate> updates = PublishSubject.create();

    public FeedRepository(SocialApi api) {
        this.api = api;
    }

    /**
     * paginate calls ItemByIdFunc, which calls requestItemPage with the bound id and the mode
     * chosen by the pager; ItemsFunc then unwraps the item.
     */
    public Observable<ChannelItem> loadItem(long itemId) {
        return paginate(ItemByIdFunc.create(this, itemId))
                .map(ItemsFunc.get());
    }

    /**
     * The argument order flips here: the query mode goes first to getPerson and the item id
     * second.
     */
    Observable requestItemPage(final long itemId, Integer queryMode) {
        return this.api.getPerson(queryMode, itemId);
    }

    /**
     * Skips paginate and makes a single direct api call; SearchItemsFunc labels the result with
     * the requested page.
     */
    public Observable<DataList<ChannelItem>> searchItems(int page, String query) {
        return this.api
                .searchPersons(page, query)
                .map(SearchItemsFunc.create(page));
    }

    /**
     * The query mode handed in by the paging function goes first in getPersons, ahead of page and
     * query.
     */
    Observable requestCategoryChannelsPage(final int page, final String query, Integer queryMode) {
        return this.api
                .getPersons(queryMode, page, query);
    }

    /**
     * The same page value is bound into the request function and into the result label, so both
     * always agree.
     */
    public Observable<DataList<ChannelItem>> loadCategoryChannelsPage(final int page, final String query) {
        return paginate(CategoryChannelsPageFunc.create(this, page, query))
                .map(CategoryChannelsItemsFunc.create(page));
    }

    /**
     * SubscriptionPageFunc calls the api directly instead of going back through this repository.
     */
    public Observable<List<CategoryItem>> getSubscriptions() {
        return paginate(SubscriptionPageFunc.create(api))
                .map(CategoriesFunc.get());
    }

    /**
     * The query mode goes first and the category id second; loadCategory reaches this through
     * CategoryLoadFunc.
     */
    Observable requestCategory(long categoryId, Integer queryMode) {
        return this.api.getCategoryDetails(queryMode, categoryId);
    }

    public Observable<CategoryItem> loadCategory(long id) {
        return paginate(CategoryLoadFunc.create(this, id))
                .map(CategoryFunc.get());
    }

    /**
     * noCache goes straight to paginate; SubscriptionsFunc and CategoryListFunc do the fetch and
     * the unwrapping.
     */
    public Observable<List<CategoryItem>> getSubscriptionsList(boolean noCache) {
        return paginate(SubscriptionsFunc.create(api), noCache)
                .map(CategoryListFunc.get());
    }

    /**
     * ChannelPageFunc calls requestSubscriptionPage with this page, and ItemsOfChannelFunc labels
     * the result with the same page.
     */
    public Observable<DataList<ChannelItem>> loadSubscriptionPage(final int page, final boolean noCache) {
        return paginate(ChannelPageFunc.create(this, page), noCache)
                .map(ItemsOfChannelFunc.create(page));
    }

    /**
     * The query mode comes first and page second in getSourcesByCategories.
     * requestSubscribedChannelsPage uses the same order.
     */
    Observable requestSubscriptionPage(final int page, Integer queryMode) {
        return this.api.getSourcesByCategories(queryMode, page);
    }

    /**
     * Uses the same mode-then-page order for getSubscriptions; loadSubscribedChannelsPage reaches
     * this through SubscribedChannelsPageFunc.
     */
    Observable requestSubscribedChannelsPage(final int page, Integer queryMode) {
        return this.api.getSubscriptions(queryMode, page);
    }

    /**
     * The page is bound both into the request function and into SubscribedChannelsItemsFunc;
     * noCache goes to paginate.
     */
    public Observable<DataList<ChannelItem>> loadSubscribedChannelsPage(final int page, final boolean noCache) {
        return paginate(SubscribedChannelsPageFunc.create(this, page), noCache)
                .map(SubscribedChannelsItemsFunc.create(page));
    }

    /**
     * This passes -1 as the category, so the update carries categoryId -1.
     */
    public Observable<BaseResponse> subscribeChannel(long channelId) {
        return subscribeChannel(channelId, -1);
    }

    /**
     * This calls subscribe on the api. The subscribed update is published only when that call emits
     * a response, never on error.
     */
    public Observable<BaseResponse> subscribeChannel(final long channelId, final long categoryId) {
        return this.api
                .subscribe(channelId)
                .doOnNext(SubscribeFunc.create(this, channelId, categoryId));
    }

    /**
     * Called from SubscribeFunc; the update carries the id, the category and true.
     */
    void notifySubscribed(long id, long categoryId, BaseResponse response) {
        updates.onNext(new SubscribeUpdate(id, categoryId, true));
    }

    /**
     * Uses -1 as the category, as subscribeChannel does, so the published update carries
     * categoryId -1.
     */
    public Observable<BaseResponse> unsubscribeChannel(long channelId) {
        return unsubscribeChannel(channelId, -1);
    }

    void notifyUnsubscribed(long id, long categoryId, BaseResponse response) {
        updates.onNext(new SubscribeUpdate(id, categoryId, false));
    }

    /**
     * The unsubscribed update is published only when the api emits a response, through
     * UnsubscribeFunc.
     */
    public Observable<BaseResponse> unsubscribeChannel(final long channelId, final long categoryId) {
        return this.api
                .unsubscribe(channelId)
                .doOnNext(UnsubscribeFunc.create(this, channelId, categoryId));
    }

    /**
     * Calls the api once without paginate, so there is no cache option; the caller's page labels
     * the result.
     */
    public Observable<DataList<ChannelItem>> loadFeaturedPage(int page) {
        return this.api
                .getFeaturedPersons(page)
                .map(ChannelItemsFunc.create(page));
    }

    public Observable<BaseResponse> proposeChannel(String data) {
        return this.api.proposePerson(new ProposalRequest(data));
    }

    /**
     * The request takes the payload first, then the signature, which is the reverse of this
     * method's parameters; the platform is fixed as android.
     */
    public Observable<BaseResponse> verifyPurchase(String signature, String payload) {
        return this.api.registerPurchase(new RegPurchaseRequest(payload, signature, "android"));
    }

    /**
     * Callers get the subject itself as an Observable, not a copy.
     */
    public Observable<SubscribeUpdate> getUpdates() {
        return updates;
    }
}
