/*
 * Billing screen that binds to the Play in-app billing service, shows the prices of three products
 * and starts a purchase when one is tapped. onCreate wires the click listeners and price views,
 * then binds the service. Once it connects, the presenter loads products and calls back
 * showPrices. Item clicks hand the current service reference and a fixed index to the presenter,
 * and onDestroy unbinds the connection.
 */
package ru.belnorex.screens.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.activity.PlaceholderActivity;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.InAppProduct;

public class BillingActivityView extends PlaceholderActivity {

    private TextView firstItemPriceView;
    private TextView secondItemPriceView;
    private TextView thirdItemPriceView;

    /**
     * Package-private so BillingActivityViewMembersInjector in the same package can assign it
     * during injection.
     */
    BillingPresenter presenter;

    /**
     * Set when the service connects and cleared on disconnect or destroy; item clicks pass it
     * through as is, so it may be null before the connection is made.
     */
    private IInAppBillingService billingService;
    /**
     * Kept so onDestroy can unbind the same connection object that bindBillingService registered.
     */
    private ServiceConnection serviceConnection;

    @Override public String getScreenName() {
        return "Billing";
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, BillingActivityView.class));
    }

    @Override public int getPlaceholderViewId() {
        return R.id.activity_billing_placeholder;
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_billing_layout;
    }

    @Override
    public ActivityComponent createComponent() {
        return DaggerBillingActivityComponent.builder()
            .appComponent(getAppComponent())
            .screenModule(createScreenModule())
            .build();
    }

    @Override public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        findViewById(R.id.activity_billing_first_item).setOnClickListener(FirstItemClickListener.create(this));
        findViewById(R.id.activity_billing_second_item).setOnClickListener(SecondItemClickListener.create(this));
        findViewById(R.id.activity_billing_three_item).setOnClickListener(ThirdItemClickListener.create(this));

        firstItemPriceView = (TextView) findViewById(R.id.activity_billing_first_item_price);
        secondItemPriceView = (TextView) findViewById(R.id.activity_billing_second_item_price);
        thirdItemPriceView = (TextView) findViewById(R.id.activity_billing_three_item_price);

        findViewById(R.id.activity_billing_close_btn).setOnClickListener(CloseClickListener.create(this));

        bindBillingService();
    }

    void onFirstItemClick(View view) {
        // Index 0 of the presenter's products, which getProductDetails sorts by ascending price,
        // so this buys the cheapest sorted item.
        presenter.buyProduct(billingService, 0);
    }

    void onSecondItemClick(View view) {
        presenter.buyProduct(billingService, 1);
    }

    void onThirdItemClick(View view) {
        presenter.buyProduct(billingService, 2);
    }

    void onCloseClick(View view) {
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Unbinding errors are printed and swallowed so super.onDestroy still runs.
        try {
            if (serviceConnection != null) {
                unbindService(serviceConnection);
                billingService = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void bindBillingService() {
        // The loading state stays until the presenter reports products or an error.
        showLoading();
        serviceConnection = new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) {
                // Wraps the raw binder in the AIDL interface before product loading starts,
                // because loadProducts needs this reference for its SKU query.
                billingService = IInAppBillingService.Stub.asInterface(service);
                presenter.loadProducts(billingService);
            }

            @Override public void onServiceDisconnected(ComponentName name) {
                billingService = null;
                // Losing the connection leaves later clicks with a null service and switches the
                // screen to its error state.
                showError();
            }
        };
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Setting the package makes the intent explicit, which bindService requires for service
        // intents from Android 5.0 on.
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Expects at least three products in price order; products.get throws for a shorter list,
     * which onProductsLoaded prevents by checking the size first.
     */
    public void showPrices(List<InAppProduct> products) {
        for (int i = 0; i < 3; i++) {
            InAppProduct product = products.get(i);
            switch (i) {
                case 0:
                    firstItemPriceView.setText(product.getPrice());
                    break;
                case 1:
                    secondItemPriceView.setText(product.getPrice());
                    break;
                case 2:
                    thirdItemPriceView.setText(product.getPrice());
                    break;
                default:
                    break;
            }
        }
    }
}
