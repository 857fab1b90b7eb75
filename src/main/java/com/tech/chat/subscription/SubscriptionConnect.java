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

import g.e.a.a.b0;
import g.e.a.a.c;
import g.e.a.a.d;
import g.e.a.a.e;
import g.e.a.a.g_2;
import g.e.a.a.j;
import g.e.a.a.k;
import g.e.a.a.l;
import g.e.a.a.n;
import g.e.a.a.n0;
import g.e.a.a.q0;

import org.jetbrains.annotations.NotNull;

import y0.u.c.h;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 用户购买订阅VIP
 */
public final class SubscriptionConnect implements k, LifecycleObserver {
    private static final String TAG = "Subscription";

    @NotNull
    public final String[] productIds;
    public final String[] extraProductIds;

    public c billingClient;
    public List<? extends l> skuDetails;
    public PurchaseListener listener;
    /**
     * connecting is set by connect() and cleared only when the setup callback runs. onResume skips
     * reconnecting while it is set, and a disconnect does not clear it.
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

    /**
     * Purchase update callback. Result code 0 walks the purchases and acknowledges those that need
     * it. Any other code, or a null result, goes to listener.onError.
     */
    @Override
    public void a(g_2 billingResult, List<j> mutableList) {
        if (billingResult != null && billingResult.a == 0) {
            logDebugWithTag(this, TAG, "onSubscribeSuccess");
            if (mutableList != null) {
                for (j purchase : mutableList) {
                    logDebugWithTag(this, TAG,
                            purchase.e() + " purchase state = " + purchase.c());
                    // Only purchases with c() equal to 1 and f() false are acknowledged. All
                    // others are only logged.
                    if (purchase.c() == 1) {
                        if (!purchase.f()) {
                            String orderId = purchase.d();
                            String token = purchase.a();
                            g.e.a.a.a acknowledgePurchaseParams = new g.e.a.a.a(null);
                            acknowledgePurchaseParams.a = token;
                            acknowledgePurchaseParams.b = orderId;
                            // Without a billing client (after onDestroy) the purchase is skipped
                            // without any callback.
                            c billingClient = this.billingClient;
                            if (billingClient != null) {
                                PurchaseConsumeListener listener =
                                        new PurchaseConsumeListener(this, purchase);
                                d client = (d) billingClient;
                                // acknowledge only when the client is ready, the token is set and acknowledging is supported
                                if (!client.a()) {
                                    // Each failed check reports to the consume listener and moves
                                    // on to the next purchase, so one bad purchase does not block
                                    // the rest.
                                    listener.a(b0.n);
                                    continue;
                                }
                                if (TextUtils.isEmpty(acknowledgePurchaseParams.a())) {
                                    g.e.a.b.a.b("BillingClient", "Please provide a valid purchase token.");
                                    listener.a(b0.i);
                                    continue;
                                }
                                if (!client.n) {
                                    listener.a(b0.b);
                                    continue;
                                }
                                if (client.a(new n0(client, acknowledgePurchaseParams, listener), 30000L,
                                        new q0(listener)) == null) {
                                    // When scheduling returns null, the consume listener is given
                                    // client.b(), so it still gets a result.
                                    listener.a(client.b());
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // -1 with a null message means there was no billing result. launchPurchase also
            // reports -1 for an unknown product.
            int errorCode = -1;
            String errorMsg = null;
            if (billingResult != null) {
                errorCode = billingResult.a;
                errorMsg = billingResult.b;
            }

            PurchaseListener listener = this.listener;
            if (listener != null)
                listener.onError(errorCode);

            logErrorWithTag(this, TAG,
                    "onSubscribeFail errorCode=" + errorCode + ",msg=" + errorMsg);
        }
    }

    public interface PurchaseListener {
        void onSkuDetails(List<? extends l> list);

        void onError(int i);

        void onPurchase(j purchase);
    }

    @NotNull
    public final String[] getProductIds() {
        return this.productIds;
    }

    public final String[] getExtraProductIds() {
        return this.extraProductIds;
    }

    /**
     * Creates the client and starts connecting as soon as the observed lifecycle is created. A
     * missing application context throws IllegalArgumentException, and no client is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate() {
        logDebugWithTag(this, TAG, "onCreate");
        Context context = BaseApplication.Companion.getContext();
        if (context != null) {
            // billing client reporting purchase updates to this instance
            this.billingClient = new d(null, true, 0, context, this, 0);
            connect();
        } else throw new IllegalArgumentException("Please provide a valid Context.");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        logDebugWithTag(this, TAG, "onDestroy");
        c billingClient = this.billingClient;
        if (billingClient != null) {
            d client = (d) billingClient;
            // end the billing connection and release the service binding
            try {
                client.d.a();
                if (client.i != null) {
                    client.i.a();
                }
                if (client.i != null && client.h != null) {
                    g.e.a.b.a.a("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.i);
                    client.i = null;
                }
                client.h = null;
                if (client.s != null) {
                    client.s.shutdownNow();
                    client.s = null;
                }
            } catch (Exception exception) {
                g.e.a.b.a.b("BillingClient",
                        "There was an exception while ending connection: " + String.valueOf(exception));
            } finally {
                // Set to 3 even when teardown throws.
                client.a_4 = 3;
            }
        }
        // With the listener dropped, late callbacks after destroy reach no UI. The instance needs
        // a new ON_CREATE before it can be used again.
        this.billingClient = null;
        this.skuDetails = null;
        this.listener = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        logDebugWithTag(this, TAG, "onResume");
        // Reconnects only when no attempt is in flight and the client reports a() false.
        if (!this.connecting && !this.billingClient.a()) {
            connect();
        }
    }

    /**
     * Starts the purchase flow for productId. Click events are logged before the lookup, so a
     * click counts even when the product is unknown.
     */
    public final void launchPurchase(Activity activity, String productId) {
        AppsFlyerLib.getInstance().trackEvent(BaseApplication.Companion.getContext(),"payup_click",null);
        ChatUtils.logAnalyticsEvent(BaseApplication.Companion, "payup_click", null);
        l details = null;
        // skuDetails stays null until a query succeeds, and every launch before that ends in
        // onError(-1). The first detail whose f() equals productId wins.
        if (this.skuDetails != null && !this.skuDetails.isEmpty()) {
            List<? extends l> list = this.skuDetails;
            if (list == null) {
                h.b();
            }

            Iterator<? extends l> it = list.iterator();
            while (it.hasNext()) {
                l skuDetail = it.next();
                if (TextUtils.equals(productId, skuDetail.f())) {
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
            g.e.a.a.f flowParams = new g.e.a.a.f();
            flowParams.a = null;
            flowParams.b = null;
            flowParams.e = null;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.f = 0;
            flowParams.g = details;
            flowParams.h = false;
            c billingClient = this.billingClient;
            if (billingClient == null) {
                h.b();
            }

            // Only the launch result code is logged. The purchase itself arrives later through
            // a(...).
            g_2 billingResult = billingClient.a(activity, flowParams);
            h.a(billingResult, "billingClient!!.launchBi…low(activity, flowParams)");
            logDebugWithTag(this, TAG,
                    "launchBillingFlow responseCode = " + billingResult.a);
        }

    }

    public final void connect() {
        logDebugWithTag(this, TAG, "connecting...");
        // Set before the async setup call.
        this.connecting = true;
        c billingClient = this.billingClient;
        if (billingClient != null) {
            billingClient.a(new e() {
                public void a() {
                    logErrorWithTag(this, TAG, "onBillingServiceDisconnected");
                }

                public void a(@NotNull g_2 billingResult) {
                    if (billingResult == null) {
                        h.a("billingResult");
                        throw null;
                    } else {
                        // Cleared for any result code, so a failed setup lets the next onResume
                        // try again.
                        connecting = false;
                        if (billingResult.a == 0) {
                            logDebugWithTag(this, TAG, "onBillingSetupFinished");

                            // One list built from productIds and, if not null, extraProductIds
                            // feeds a single query.
                            List ids = new ArrayList<String>();
                            List temp = ids;
                            String[] productIds = getProductIds();

                            y0.f.a(temp, productIds);
                            productIds = getExtraProductIds();
                            if (productIds != null) {
                                temp = ids;
                                y0.f.a(temp, productIds);
                            }

                            querySkuDetails(ids);
                        } else {
                            logErrorWithTag(this, TAG,
                                    "onBillingSetup error code = " + billingResult.a
                                            + ", msg = " + billingResult.b);
                        }
                    }
                }
            });
        }
    }

    /**
     * Queries subscription details for the given ids. The list is copied first, so later changes
     * by the caller do not reach the request.
     */
    public final void querySkuDetails(List<String> list) {
        logDebugWithTag(this, TAG, "querySkuDetails " + list + " ...");
        List products = new ArrayList<String>(list);
        c billingClient = this.billingClient;
        if (billingClient != null) {
            g.e.a.a.m skuParams = new g.e.a.a.m();
            skuParams.a = "subs";
            skuParams.c = products;
            skuParams.b = null;
            billingClient.a(skuParams, new n() {
                public final void a(g_2 billingResult,
                                       List<l> list) {
                    h.a(billingResult, "billingResult");
                    // A failed or empty result keeps the previous skuDetails and does not notify
                    // the listener.
                    if (billingResult.a != 0 || list == null || list.isEmpty()) {
                        logErrorWithTag(SubscriptionConnect.this, TAG,
                                "querySkuDetails error code = " + billingResult.a + ", msg = "
                                        + billingResult.b + ", skuList = " + list);
                    } else {
                        logDebugWithTag(SubscriptionConnect.this, TAG,
                                "query sku = " + list);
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
