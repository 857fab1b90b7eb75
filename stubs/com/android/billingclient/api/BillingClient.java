/*
 * Stands for Google Play Billing's BillingClient (com.android.billingclient:billing, served only from
 * Google's Maven). A plain stand-in: there is no Play Store here, so the client answers "unpaid" — setup
 * reports BILLING_UNAVAILABLE, no product details are found, launchBillingFlow hands BILLING_UNAVAILABLE to the
 * PurchasesUpdatedListener and queryPurchases finds nothing. Only a test's own call to setTestPurchase makes the
 * store answer: then setup reports OK, the product's details are found and the purchase flow hands that purchase
 * to the listener. Callbacks come on the main thread, as the real client's do.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

public abstract class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClientImpl(context, listener);
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * For tests only: makes the store offer skuDetails and answer a purchase flow for its sku with purchase
     * (and list it among the owned purchases until it is consumed). null, null takes the store away again.
     */
    public static void setTestPurchase(SkuDetails skuDetails, Purchase purchase) {
        BillingClientImpl.setStore(skuDetails, purchase);
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener);

    public abstract Purchase.PurchasesResult queryPurchases(String skuType);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);
}
