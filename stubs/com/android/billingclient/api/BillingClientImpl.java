/*
 * Stands for Google Play Billing's BillingClientImpl: the stand-in store behind BillingClient (see there).
 * Unpaid unless a test has called BillingClient.setTestPurchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A fake store kept in static fields shared by every client: startConnection marks a client ready
 * only when setTestPurchase has supplied product details. Each later call reads those fields under
 * the class lock and answers through the main-thread Handler, with no Play service or connection
 * behind it.
 */
class BillingClientImpl extends BillingClient {
    private static final String NO_STORE = "Billing service unavailable on device.";

    private static SkuDetails testSkuDetails;
    private static Purchase testPurchase;
    private static boolean testPurchaseConsumed;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    /**
     * The context is ignored here, while the real client uses it to bind to the Play billing
     * service.
     */
    BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    static synchronized void setStore(SkuDetails skuDetails, Purchase purchase) {
        testSkuDetails = skuDetails;
        testPurchase = purchase;
        testPurchaseConsumed = false;
    }

    private static synchronized boolean storePresent() {
        return testSkuDetails != null;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(final BillingClientStateListener stateListener) {
        if (ready) {
            main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
            return;
        }
        final boolean present = storePresent();
        ready = present;
        main.post(() -> stateListener.onBillingSetupFinished(present ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.BILLING_UNAVAILABLE, NO_STORE)));
    }

    @Override
    public void endConnection() {
        ready = false;
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            BillingResult r = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
            main.post(() -> listener.onPurchasesUpdated(r, null));
            return r;
        }
        // The activity is ignored and no purchase screen appears: the listener gets the test
        // purchase straight away if its sku matches and it is unconsumed, or BILLING_UNAVAILABLE
        // otherwise.
        SkuDetails wanted = params.getSkuDetails();
        final Purchase purchase;
        synchronized (BillingClientImpl.class) {
            purchase = testPurchase != null && !testPurchaseConsumed && wanted != null
                    && TextUtils.equals(wanted.getSku(), testPurchase.getSku()) ? testPurchase : null;
        }
        final BillingResult r = purchase != null ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.BILLING_UNAVAILABLE, NO_STORE);
        main.post(() -> listener.onPurchasesUpdated(r, purchase != null ? Collections.singletonList(purchase) : null));
        return r;
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        if (!ready) {
            main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED,
                    "Service disconnected."), null));
            return;
        }
        final List<SkuDetails> found = new ArrayList<>();
        synchronized (BillingClientImpl.class) {
            if (testSkuDetails != null && params.getSkusList() != null && params.getSkusList().contains(testSkuDetails.getSku())
                    && TextUtils.equals(params.getSkuType(), testSkuDetails.getType())) {
                found.add(testSkuDetails);
            }
        }
        main.post(() -> responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    @Override
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected."), null);
        }
        if (TextUtils.isEmpty(skuType)) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid SKU type."), null);
        }
        List<Purchase> owned = new ArrayList<>();
        synchronized (BillingClientImpl.class) {
            if (testPurchase != null && !testPurchaseConsumed && testSkuDetails != null && skuType.equals(testSkuDetails.getType())) {
                owned.add(testPurchase);
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK, ""), owned);
    }

    @Override
    public void consumeAsync(ConsumeParams params, final ConsumeResponseListener responseListener) {
        final String token = params.getPurchaseToken();
        final BillingResult r;
        if (!ready) {
            r = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        } else {
            synchronized (BillingClientImpl.class) {
                if (testPurchase != null && !testPurchaseConsumed && TextUtils.equals(token, testPurchase.getPurchaseToken())) {
                    testPurchaseConsumed = true;
                    r = result(BillingResponseCode.OK, "");
                } else {
                    r = result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
                }
            }
        }
        main.post(() -> responseListener.onConsumeResponse(r, token));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        final BillingResult r;
        if (!ready) {
            r = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        } else if (TextUtils.isEmpty(params.getPurchaseToken())) {
            r = result(BillingResponseCode.DEVELOPER_ERROR, "Please provide a valid purchase token.");
        } else {
            synchronized (BillingClientImpl.class) {
                r = testPurchase != null && TextUtils.equals(params.getPurchaseToken(), testPurchase.getPurchaseToken())
                        ? result(BillingResponseCode.OK, "") : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
                if (r.getResponseCode() == BillingResponseCode.OK) {
                    testPurchase.acknowledge();
                }
            }
        }
        main.post(() -> responseListener.onAcknowledgePurchaseResponse(r));
    }
}
