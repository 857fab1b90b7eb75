package backend;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.tech.chat.DeviceApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A device whose Play store sells one product (the billing stand-in's setTestPurchase): the program's billing
 * client connects at its start, so the store is there before MainApplication.onCreate. A test names its own
 * subclass in @Config(application = ...).
 */
public abstract class StoreDevice extends DeviceApplication {
    private final String sku;
    private final float usd;

    protected StoreDevice(String sku, float usd) {
        this.sku = sku;
        this.usd = usd;
    }

    @Override
    public void onCreate() {
        try {
            BillingClient.setTestPurchase(new SkuDetails(new JSONObject().put("productId", sku).put("type", "inapp")
                            .put("price", "$" + usd).put("price_amount_micros", (long) (usd * 1_000_000)).put("price_currency_code", "USD").toString()),
                    new Purchase(new JSONObject().put("orderId", "GPA." + sku).put("productId", sku).put("purchaseToken", "token-" + sku)
                            .put("purchaseState", 0).toString(), "signature"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
