/*
 * Connects Google Play Billing to an Android lifecycle and sells subscriptions through it.
 * ON_CREATE builds the BillingClient with this object as its purchase listener and starts the
 * connection. Once setup succeeds, every id from productIds and extraProductIds is queried
 * together as "subs" items, and the returned SkuDetails are cached in skuDetails and handed to the
 * PurchaseListener. launchPurchase can start a flow only for an id found in that cache. Purchase
 * results come back through onPurchasesUpdated, which acknowledges purchased items that are not
 * yet acknowledged; ON_DESTROY ends the connection and drops the cached state.
 */
package com.tech.chat.subscription;

import static app.util.ext.CommonExtensionsKt.logDebugWithTag;
import static app.util.ext.CommonExtensionsKt.logErrorWithTag;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.appsflyer.AppsFlyerLib;
import com.tech.mvpframework.base.BaseApplication;

import app.chat.helper.ChatUtils;
import app.subscription2.PurchaseConsumeListener;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户购买订阅VIP
 */
public final class SubscriptionConnect implements PurchasesUpdatedListener, LifecycleObserver {
    private static final String TAG = "Subscription";

    @NotNull
    public final String[] productIds;
    public final String[] extraProductIds;

    /**
     * Created in onCreate and set to null in onDestroy; launchPurchase and onResume read it
     * without creating it, so both depend on onCreate having run first.
     */
    public BillingClient billingClient;
    /**
     * Holds the last non-empty result of querySkuDetails; it is null until the first successful
     * query and again after onDestroy.
     */
    public List<? extends SkuDetails> skuDetails;
    public PurchaseListener listener;
    /**
     * True from connect() until onBillingSetupFinished arrives, so onResume does not start a
     * second connection while one is pending.
     */
    public boolean connecting;

    /**
     * productIds 为主要的productId，且必传
     * 当productIds中productId不存在时，
     * 尝试在extraProductIds中寻找productId
     */
    public SubscriptionConnect(@NotNull String[] productIds,
                               String[] extraProductIds,
                               PurchaseListener listener) {
        this.productIds = productIds;
        this.extraProductIds = extraProductIds;
        this.listener = listener;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> mutableList) {
        // 0 is the library's OK response code; any other code, or a null result, takes the error
        // branch below.
        if (billingResult != null && billingResult.getResponseCode() == 0) {
            logDebugWithTag(this, TAG, "onSubscribeSuccess");
            if (mutableList != null) {
                for (Purchase purchase : mutableList) {
                    logDebugWithTag(this, TAG,
                            purchase.getSku() + " purchase state = " + purchase.getPurchaseState());
                    // 1 is the PURCHASED state, so pending purchases are left alone here, and
                    // purchases that are already acknowledged are skipped.
                    if (purchase.getPurchaseState() == 1) {
                        if (!purchase.isAcknowledged()) {
                            String orderId = purchase.getPurchaseToken();
                            String token = purchase.getDeveloperPayload();
                            // The purchase token and the developer payload are copied into the
                            // acknowledge request as they stand.
                            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(orderId).setDeveloperPayload(token).build();
                            BillingClient billingClient = this.billingClient;
                            // Before onCreate or after onDestroy there is no client, and the
                            // purchase is not acknowledged on this path.
                            if (billingClient != null) {
                                PurchaseConsumeListener listener =
                                        new PurchaseConsumeListener(this, purchase);
                                // Each failure reaches the consume listener, so one bad purchase
                                // does not block the rest.
                                billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener);
                            }
                        }
                    }
                }
            }
        } else {
            // -1 is reported when the library gave no result at all, so the listener still
            // receives a code in that case.
            int errorCode = -1;
            String errorMsg = null;
            if (billingResult != null) {
                errorCode = billingResult.getResponseCode();
                errorMsg = billingResult.getDebugMessage();
            }

            PurchaseListener listener = this.listener;
            if (listener != null)
                listener.onError(errorCode);

            logErrorWithTag(this, TAG,
                    "onSubscribeFail errorCode=" + errorCode + ",msg=" + errorMsg);
        }
    }

    /**
     * Callbacks to the screen that uses this connection: onSkuDetails after a successful query,
     * and onError with a billing response code or -1.
     */
    public interface PurchaseListener {
        void onSkuDetails(List<? extends SkuDetails> list);

        void onError(int i);

        void onPurchase(Purchase purchase);
    }

    @NotNull
    public final String[] getProductIds() {
        return this.productIds;
    }

    public final String[] getExtraProductIds() {
        return this.extraProductIds;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        logDebugWithTag(this, TAG, "onCreate");
        // Without an application context this throws IllegalArgumentException before any client
        // exists, so nothing else in the class can work.
        Context context = BaseApplication.Companion.getContext();
        if (context != null) {
            // billing client reporting purchase updates to this instance
            this.billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
            connect();
        } else throw new IllegalArgumentException("Please provide a valid Context.");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        logDebugWithTag(this, TAG, "onDestroy");
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            // end the billing connection and release the service binding
            billingClient.endConnection();
        }
        // Clearing the listener and the cache after ending the connection means a later
        // launchPurchase finds no details and reports nothing.
        this.billingClient = null;
        this.skuDetails = null;
        this.listener = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        logDebugWithTag(this, TAG, "onResume");
        // Reconnects on return to the foreground only when no setup is in flight and the client
        // reports that it is not ready.
        if (!this.connecting && !this.billingClient.isReady()) {
            connect();
        }
    }

    /**
     * Looks up productId by exact, null-tolerant string match in the cached skuDetails. For
     * example, with a cache of [weekly, monthly] and productId "monthly", the second entry starts
     * the flow. An id not in the cache, or any id before the query finishes, yields onError(-1).
     */
    public final void launchPurchase(Activity activity, String productId) {
        // Both analytics events fire on every call, before it is known whether a flow can be
        // launched.
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.Companion.getContext(),"payup_click",null);
        ChatUtils.logAnalyticsEvent(BaseApplication.Companion, "payup_click", null);
        SkuDetails details = null;
        if (this.skuDetails != null && !this.skuDetails.isEmpty()) {
            List<? extends SkuDetails> list = this.skuDetails;
            if (list == null) {
                Intrinsics.throwNpe();
            }

            Iterator<? extends SkuDetails> it = list.iterator();
            while (it.hasNext()) {
                SkuDetails skuDetail = it.next();
                if (TextUtils.equals(productId, skuDetail.getSku())) {
                    details = skuDetail;
                    break;
                }
            }
        }
        if (details == null) {
            PurchaseListener listener = this.listener;
            if (listener != null) {
                listener.onError(-1);
            }

        } else {
            // flow params carrying only the selected sku
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(details).build();
            BillingClient billingClient = this.billingClient;
            if (billingClient == null) {
                Intrinsics.throwNpe();
            }

            // The response code is only logged; the purchase outcome itself arrives later through
            // onPurchasesUpdated.
            BillingResult billingResult = billingClient.launchBillingFlow(activity, flowParams);
            Intrinsics.checkExpressionValueIsNotNull(billingResult, "billingClient!!.launchBi…low(activity, flowParams)");
            logDebugWithTag(this, TAG,
                    "launchBillingFlow responseCode = " + billingResult.getResponseCode());
        }

    }

    /**
     * Sets connecting before starting so that onResume sees the pending setup;
     * onBillingSetupFinished clears it for any response code.
     */
    public final void connect() {
        logDebugWithTag(this, TAG, "connecting...");
        this.connecting = true;
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                public void onBillingServiceDisconnected() {
                    logErrorWithTag(this, TAG, "onBillingServiceDisconnected");
                }

                public void onBillingSetupFinished(@NotNull BillingResult billingResult) {
                    if (billingResult == null) {
                        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
                        throw null;
                    } else {
                        connecting = false;
                        if (billingResult.getResponseCode() == 0) {
                            logDebugWithTag(this, TAG, "onBillingSetupFinished");

                            // Builds the query list as productIds followed by extraProductIds when
                            // that array is present, e.g. {"w","m"} and {"y"} give [w, m, y]; both
                            // arrays go into one single query.
                            List ids = new ArrayList<String>();
                            List temp = ids;
                            String[] productIds = getProductIds();

                            kotlin.collections.CollectionsKt.addAll(temp, productIds);
                            productIds = getExtraProductIds();
                            if (productIds != null) {
                                temp = ids;
                                kotlin.collections.CollectionsKt.addAll(temp, productIds);
                            }

                            querySkuDetails(ids);
                        } else {
                            logErrorWithTag(this, TAG,
                                    "onBillingSetup error code = " + billingResult.getResponseCode()
                                            + ", msg = " + billingResult.getDebugMessage());
                        }
                    }
                }
            });
        }
    }

    /**
     * Copies the ids and asks for "subs" type details asynchronously. Only a successful, non-empty
     * answer replaces skuDetails and reaches the listener; errors and empty lists are just logged
     * and leave the previous cache in place.
     */
    public final void querySkuDetails(List<String> list) {
        logDebugWithTag(this, TAG, "querySkuDetails " + list + " ...");
        List products = new ArrayList<String>(list);
        BillingClient billingClient = this.billingClient;
        if (billingClient != null) {
            SkuDetailsParams skuParams = SkuDetailsParams.newBuilder().setType("subs").setSkusList(products).build();
            billingClient.querySkuDetailsAsync(skuParams, new SkuDetailsResponseListener() {
                public final void onSkuDetailsResponse(BillingResult billingResult,
                                       List<SkuDetails> list) {
                    Intrinsics.checkExpressionValueIsNotNull(billingResult, "billingResult");
                    if (billingResult.getResponseCode() != 0 || list == null || list.isEmpty()) {
                        logErrorWithTag(SubscriptionConnect.this, TAG,
                                "querySkuDetails error code = " + billingResult.getResponseCode() + ", msg = "
                                        + billingResult.getDebugMessage() + ", skuList = " + list);
                    } else {
                        logDebugWithTag(SubscriptionConnect.this, TAG,
                                "query sku = " + list);
                        // Stored before notifying, so a listener that calls launchPurchase from
                        // onSkuDetails already finds these entries.
                        skuDetails = list;
                        PurchaseListener purchaseListener = listener;
                        if (purchaseListener != null) {
                            purchaseListener.onSkuDetails(list);
                        }
                    }
                }
            });
        }
    }
}
