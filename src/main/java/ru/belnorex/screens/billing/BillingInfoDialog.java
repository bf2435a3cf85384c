package ru.belnorex.screens.billing;

import android.os.Bundle;
import android.view.View;

import ru.belnorex.R;
import ru.belnorex.activity.BaseActivity;

/**
 * Dialog-themed screen shown when the server answers 402: the content needs a subscription. The
 * first button opens the billing screen, the second one just closes the dialog.
 */
public class BillingInfoDialog extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_info_layout);

        findViewById(R.id.activity_billing_info_first_btn).setOnClickListener(InfoDialogFirstClickListener.create(this));
        findViewById(R.id.activity_billing_info_second_btn).setOnClickListener(InfoDialogSecondClickListener.create(this));
    }

    void onFirstButtonClick(View view) {
        BillingActivityView.start(this);
        finish();
    }

    void onSecondButtonClick(View view) {
        finish();
    }
}
