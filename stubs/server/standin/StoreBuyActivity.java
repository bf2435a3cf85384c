package standin;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the store's purchase screen that a BUY_INTENT of {@link StoreStandIn} opens: it
 * finishes at once with the result the store stand-in gives for its intent.
 */
public class StoreBuyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StoreStandIn.BuyResult result = StoreStandIn.resultOf(getIntent());
        setResult(result.resultCode, result.data);
        finish();
    }
}
