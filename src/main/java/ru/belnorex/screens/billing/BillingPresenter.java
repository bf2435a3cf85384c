/*
 * Drives the billing screen: it loads a list of product ids from router, queries their
 * subscription details off the main thread, and hands the price-sorted result to the view. A
 * purchase launches the Play flow, waits for a purchase token from resourceProvider and sends it
 * with the product id to billingStore for verification. Success closes the screen, and failure
 * passes the token to router. The products field, set by onProductsLoaded, is what buyProduct
 * indexes into.
 */
package ru.belnorex.screens.billing;

import android.text.TextUtils;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;

import ru.belnorex.R;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.InAppProduct;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.snackbar.SnackbarHelper;
import ru.belnorex.screens.utils.ScreenNavigator;

import rx.Observable;

public class BillingPresenter extends ObservablePresenter<BillingActivityView> {

    private ScreenNavigator resourceProvider;
    private SnackbarHelper analytics2;
    private SchedulerProvider billingModule;
    private AuthRepository router;
    private FeedRepository billingStore;
    /**
     * Null until the first load finishes; kept even when fewer than three products arrive.
     */
    private List<InAppProduct> products;

    public BillingPresenter(SchedulerProvider billingModule, Analytics analytic, SnackbarHelper snackbarHelper,
                            ScreenNavigator resourceProvider, AuthRepository router, FeedRepository billingStore,
                            ErrorHandler errorHandler) {
        super(billingModule, analytic, errorHandler);
        this.billingModule = billingModule;
        this.analytics2 = snackbarHelper;
        this.resourceProvider = resourceProvider;
        this.router = router;
        this.billingStore = billingStore;
    }

    @Override public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Hands the navigator to the view on every visibility change.
        getView().setNavigator(resourceProvider);
    }

    public void loadProducts(IInAppBillingService billingService) {
        // The emitted list is taken as the SKU ids to query, passing through
        // PurchaseListLoadedAction into loadSubscriptions.
        subscribeWithErrorHandler(
            router.fetchInterests(),
            PurchaseListLoadedAction.create(this, billingService),
            ErrorAction.create(this));
    }

    void loadSubscriptions(IInAppBillingService billingService, ArrayList inputList) {
        subscribe(
            Observable.fromCallable(FetchSubscriptionsCallable.create(this, billingService, inputList))
                .subscribeOn(billingModule.ioScheduler()),
            ProductsAction.create(this),
            LoadErrorAction.create(this));
    }

    List fetchSubscriptions(IInAppBillingService billingService, ArrayList inputList) throws Exception {
        return BillingHelper.getProductDetails(billingService, getView().getPackageName(), "subs", inputList);
    }

    void onProductsLoaded(java.util.List newProducts) {
        products = newProducts;
        // Three is the number of price slots in the view; e.g. with two products the error state
        // is shown, though both stay stored in products.
        if (newProducts.size() >= 3) {
            getView().showPrices(newProducts);
            getView().showContent();
        } else {
            getView().showError();
        }
    }

    void onProductsLoadError(Throwable throwable) {
        getView().showError();
    }

    void onLoadError(Throwable throwable) {
        getView().showError();
    }

    public void buyProduct(IInAppBillingService billingService, int itemId) {
        // Ignores clicks before products load or for an index beyond the list, e.g. index 2 when
        // only two products arrived.
        if (products == null || itemId >= products.size()) return;

        String productId = products.get(itemId).getProductId();
        try {
            // The device id from router is sent as the developer payload; if launching throws, no
            // token subscription is made and the error state is shown.
            BillingHelper.launchPurchaseFlow(getView(), billingService, BillingHelper.createProduct(productId), router.getOrCreateDeviceId());
            subscribe(
                resourceProvider.observeSearchResult(),
                PurchaseTokenAction.create(this, productId),
                ThrowableAction.create(this));
        } catch (Exception e) {
            getView().showError();
            e.printStackTrace();
        }
    }

    void onPurchaseToken(String productId, String purchaseToken) {
        // A null or empty token is ignored without any feedback.
        if (!TextUtils.isEmpty(purchaseToken)) {
            startPurchase(purchaseToken, productId);
        }
    }

    void onPurchaseError(Throwable e) {
        e.printStackTrace();
        getView().showError();
    }

    private void startPurchase(String purchaseToken, String productId) {
        getView().showLoadingLight();
        subscribeWithErrorHandler(
            billingStore.verifyPurchase(purchaseToken, productId),
            PurchaseResultAction.create(this),
            PurchaseErrorAction.create(this, purchaseToken, productId));
    }

    void onPurchaseResult(BaseResponse createResponse) {
        getView().showContent();
        Toast.makeText(getView(), R.string.billing_success, Toast.LENGTH_LONG).show();
        resourceProvider.finishActivity();
    }

    void onPurchaseFailure(String purchaseToken, String productId, Throwable throwable) {
        getView().showContent();
        // Passes the unverified token and product id to router; the screen returns to content
        // without an error message.
        router.setBillingNotApplied(purchaseToken, productId);
    }
}
