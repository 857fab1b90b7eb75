/*
 * Wraps the Google Play Billing client as a process-wide singleton. It loads in-app product
 * details, launches purchases, consumes them and hands each tracked order to PayManager2 for a
 * server check. init2 must store the Application before the first getInstance2 call, because the
 * holder's constructor reads appContext, connects the client and replays orders saved in the
 * database. After a successful setup, querySkuDetails fills skuDetailsMap and re-runs
 * handlePurchase on owned purchases, while startPurchase leaves a pendingOrder that
 * onPurchasesUpdated binds to the returned order id, saves and processes. Tracked orders stay in
 * both the orders map and the database until the verification result callback runs.
 */
package com.tech.chat.pay;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.capture.LogFile;
import app.chat.db.BuyPurchaseInfo;
import app.chat.db.BuyPurchaseInfoDaoImpl;
import app.pay.PayListener;
import app.pay.PayNoopHandler;
import app.pay.PayProductIds;
import app.pay.PurchaseResultHandler;
import app.pay.goods.PayManager2;
import app.util.ext.CommonExtensionsKt;
import app.track.BaseTrackData;
import app.wallet.UserInfo;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tech.chat.db.CommonDatabase;
import com.tech.chat.pay.entity.SubAvailableBean;
import com.tech.mvpframework.base.BaseActivity;
import com.tech.mvpframework.base.BaseApplication;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.functions.Function1;

/**
 * Also observes SubAvailableBean values, which onChanged filters into the subAvailable LiveData.
 */
public class PayManager implements BillingClientStateListener, PurchasesUpdatedListener,
    Observer<SubAvailableBean> {
    private static final String TAG = "PayManager";

    /**
     * Must be set by init2 before InstanceHolder is first touched, otherwise init throws
     * IllegalArgumentException while the singleton is being built.
     */
    public static Application appContext;

    /**
     * Holds the latest subscription state accepted by onChanged.
     */
    public MutableLiveData<SubAvailableBean> subAvailable = new MutableLiveData<>();

    public PayManager() {
        init();
    }

    /**
     * The holder class loads on the first call that passes the check, so the constructor, with its
     * connection and database replay, runs once, on that call.
     */
    public static PayManager getInstance2() {
        if (appContext == null) {
            throw new IllegalStateException("you must call init() before getInstance()");
        }
        return InstanceHolder.instance;
    }

    public BillingClient billingClient;
    public PayListener listener;
    public BaseActivity activity;
    /**
     * Keyed by SKU and filled only by querySkuDetails; startPurchase refuses ids missing here and
     * handlePurchase consumes only SKUs found here.
     */
    public HashMap<String, SkuDetails> skuDetailsMap;
    public SkuDetails currentSkuDetails;
    /**
     * Counts consecutive re-queries after a timeout or unavailable response; reset to 0 whenever a
     * non-empty product list arrives.
     */
    public int retryCount = 0;
    /**
     * The purchase most recently started; its order id and token are empty strings until
     * onPurchasesUpdated fills them, and a new startPurchase replaces it.
     */
    public BuyPurchaseInfo pendingOrder;
    /**
     * Keyed by Play order id and mirrors rows in the purchase table, so orders that were not yet
     * verified survive a restart.
     */
    public HashMap<String, BuyPurchaseInfo> orders = new HashMap<>();

    private void init() {
        Application context = appContext;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // setListener(this) routes every purchase update from the billing flow to
        // onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        skuDetailsMap = new HashMap<>();
        // The connection is asynchronous; product details are only requested later, from
        // onBillingSetupFinished.
        connectBillingClient();
        orders.clear();

        // Reloads orders saved by onPurchasesUpdated so purchases interrupted before verification
        // are picked up again at startup.
        for (BuyPurchaseInfo b : CommonDatabase.Companion.getInstance().getSubsPurchaseDao().findAll()) {
            orders.put(b.getOrderId(), b);
        }
        for (final BuyPurchaseInfo order : orders.values()) {
            // A saved order that never reached PURCHASED is only reported as a failed-pay event
            // with r=3; it stays in the map and database.
            if (order.getState() != Purchase.PurchaseState.PURCHASED) {
                Bundle bundle = new Bundle();
                bundle.putString("faild_buy", "u=" + String.valueOf(UserInfo.Companion.getInstance().getUserId())
                    + "&t=" + order.getTranId() + "&r=3");
                FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("meete_pay_faild", bundle);
            } else {
                Log.d(TAG, "handleAllUnVerifyPurchase: ORDER_ID" + order.getOrderId() +
                    "  TOKEN:" + order.getPurchaseToken());
                // The activity field has not been assigned yet during construction, so null is
                // passed here, and the result callback is a PurchaseResultHandler instead of the
                // inline callbacks used in handlePurchase.
                PayManager2.INSTANCE.verifyOrder(order.getTranId(),
                    order.getProductId(),
                    order.getAmount(),
                    order.getOrderId(),
                    appContext.getPackageName(),
                    order.getPurchaseToken(),
                    activity,
                    new PurchaseResultHandler(this, order), new PayNoopHandler(this));
            }
        }

    }

    /**
     * Starts a connection only when the client is not ready; the outcome arrives in
     * onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public synchronized void connectBillingClient() {
        if (!billingClient.isReady()) {
            LogFile.log(TAG, "billingClient start to connect");
            billingClient.startConnection(this);
        } else {
            LogFile.log(TAG, "billingClient is ready");
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects at once on every disconnect, which in turn re-runs the product query once
        // setup succeeds.
        connectBillingClient();
    }

    public SkuDetails getCurrentSkuDetails() {
        return currentSkuDetails;
    }

    public static class InstanceHolder {
        public static final PayManager instance = new PayManager();
    }

    /**
     * Call once with the Application before any getInstance2; it builds the singleton eagerly.
     */
    public static void init2(@NonNull Application application) {
        appContext = application;
        getInstance2();
    }

    /**
     * Passing null also clears the stored activity, so no page stays referenced once the caller
     * stops listening.
     */
    public void setListener(PayListener listener) {
        if (listener == null) {
            activity = null;
        }
        this.listener = listener;
    }

    public SkuDetails getSkuDetails(String payId) {
        return skuDetailsMap != null ? skuDetailsMap.get(payId) : null;
    }

    /**
     * Requires querySkuDetails to have loaded payId; otherwise the listener gets onError and
     * nothing starts. The new pendingOrder starts in UNSPECIFIED_STATE with empty order id and
     * token.
     */
    public void startPurchase(BaseActivity activity, final String payId, String tranId) {
        if (skuDetailsMap.isEmpty() || skuDetailsMap.get(payId) == null) {
            if (listener != null) {
                listener.onError("Can't find skuDetails width payId:" + payId);
            }
            return;
        }
        SkuDetails skuDetails = skuDetailsMap.get(payId);
        if (skuDetails == null) {
            return;
        }
        pendingOrder = new BuyPurchaseInfo(UserInfo.Companion.getInstance().getUserId(), tranId, "",
            skuDetails.getSku(), skuDetails.getPrice(), "", Purchase.PurchaseState.UNSPECIFIED_STATE);
        currentSkuDetails = skuDetails;
        Bundle bundle = new Bundle();
        bundle.putString("start_buy", "u=" + String.valueOf(pendingOrder.getUserId()) + "&t=" + pendingOrder.getTranId());
        FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("meete_start_buy", bundle);
        this.activity = activity;
        if (!billingClient.isReady()) {
            connectBillingClient();
        }
        LogFile.log(TAG, "发起支付--- \n 商品信息：" + skuDetails.toString());
        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        builder.setSkuDetails(skuDetails);
        BillingFlowParams params = builder.build();
        // The purchase outcome is delivered later through onPurchasesUpdated.
        int responseCode = billingClient.launchBillingFlow(activity, params).getResponseCode();

    }


    /**
     * Requests details for every id in PayProductIds.allProductIds as in-app products; the answer
     * is handled in the listener below.
     */
    public final void querySkuDetails() {
        SkuDetailsResponseListener listener = new SkuDetailsResponseListener() {

            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult billingResult,
                          List<SkuDetails> list) {
                LogFile.log(TAG, "获取InApp列表返回 code=" +
                    billingResult.getResponseCode() + " message=" + billingResult.getDebugMessage());
                // Retries only on timeout or unavailable. retryCount is checked before it is
                // increased, so after the first failed query, failures with counts 0 to 4 re-query
                // and the sixth consecutive failure stops, giving five retries at most.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_TIMEOUT ||
                    billingResult.getResponseCode() == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE) {
                    if (retryCount < 5) {
                        querySkuDetails();
                        retryCount++;
                    }
                    LogFile.log(TAG, "内购获取Sku失败,重试");
                    return;
                } else if (list == null || list.isEmpty()) {
                    LogFile.log(TAG, "内购获取Sku列表为空");
                    return;
                }
                retryCount = 0;
                for (SkuDetails skuDetails : list) {
                    skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                }
                LogFile.log(TAG, "内购获取Sku列表装填完毕" + skuDetailsMap);
                // handlePurchaseResult acts only on code 0, so any failure is dropped quietly.
                Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases("inapp");
                // Replays owned purchases with isNew false, so ones left unconsumed or unverified
                // from earlier sessions go through handlePurchase again.
                PayManager.this.handlePurchaseResult(purchasesResult);
            }
        };
        if (!billingClient.isReady()) {
            connectBillingClient();
        }
        List<String> skuList = Arrays.asList(PayProductIds.allProductIds);
        LogFile.log(TAG, "sku list " + skuList);

        SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();
        builder.setSkusList(skuList).setType("inapp");
        SkuDetailsParams params = builder.build();
        billingClient.querySkuDetailsAsync(params, listener);
    }


    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult,
                  @Nullable List<Purchase> list) {
        LogFile.log(TAG, "onPurchasesUpdated code = " + billingResult.getResponseCode() + " , " +
            " msg = " + billingResult.getDebugMessage());
        // Only an OK result with a list processes purchases; each one goes through handlePurchase
        // whether or not it was just bound to pendingOrder.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                // Only a purchase whose order id is not yet tracked is bound to pendingOrder; with
                // no pendingOrder it stays untracked, and handlePurchase then reports an error for
                // it.
                if (!orders.containsKey(purchase.getOrderId())) {
                    if (pendingOrder != null) {
                        pendingOrder.setPurchaseToken(purchase.getPurchaseToken());
                        pendingOrder.setOrderId(purchase.getOrderId());
                        pendingOrder.setState(purchase.getPurchaseState());
                        orders.put(purchase.getOrderId(), pendingOrder);
                        // Inserts through the DAO's adapter inside a transaction; endTransaction
                        // in finally commits only if setTransactionSuccessful was reached and
                        // rolls back otherwise.
                        BuyPurchaseInfoDaoImpl dao =
                            (BuyPurchaseInfoDaoImpl) CommonDatabase.Companion.getInstance().getSubsPurchaseDao();
                        dao.database.assertNotSuspendingTransaction();
                        dao.database.beginTransaction();
                        try {
                            dao.insertionAdapter.insert(pendingOrder);
                            dao.database.setTransactionSuccessful();
                        } finally {
                            dao.database.endTransaction();
                        }
                    }
                }
                handlePurchase(purchase, true);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            if (listener != null) {
                listener.onRestore();
            }
        } else {
            if (listener != null) {
                listener.onError("Unknown Purchase Error:" + billingResult.getDebugMessage());
            }
        }
    }


    @Override
    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
        LogFile.log(TAG, "onBillingSetupFinished code = " + billingResult.getResponseCode() + " , " +
            " msg = " + billingResult.getDebugMessage());
        // On OK the product list is (re)loaded; any other code forwards only the debug message to
        // the listener.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            querySkuDetails();
        } else {
            if (listener != null) {
                listener.onError(billingResult.getDebugMessage());
            }
        }
    }

    /**
     * isNew is true for purchases from onPurchasesUpdated and false for replays; the r=1 or r=2
     * value in the success event records which path found the tracked order.
     */
    public final void handlePurchase(final Purchase purchase, Boolean isNew) {
        // Read before any branching: a purchase whose SKU is not in skuDetailsMap is never
        // consumed but can still be verified.
        final boolean containKey = skuDetailsMap.containsKey(purchase.getSku());
        final BuyPurchaseInfo order = orders.get(purchase.getOrderId());

        if (order != null && isNew) {
            Bundle bundle = new Bundle();
            bundle.putString("succ_buy", "u=" + String.valueOf(order.getUserId()) + "&t=" + order.getTranId() + "&r=1");
            FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("meete_buy_succ", bundle);
        } else if (order != null) {
            Bundle bundle = new Bundle();
            bundle.putString("succ_buy", "u=" + String.valueOf(order.getUserId()) + "&t=" + order.getTranId() + "&r=2");
            FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("meete_buy_succ", bundle);
        }
        LogFile.log(TAG, purchase.getSku() + "  开始处理支付信息---"
            + "\n支付结果：" + purchase.getPurchaseState() +
            " ORDER_ID:" + purchase.getOrderId() +
            " TOKEN:" + purchase.getPurchaseToken());
        // Only PURCHASED purchases are consumed and verified; other states, such as pending ones,
        // are only logged.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // Consumption runs before and apart from server verification, and its result is only
            // logged; a consumed product can be bought again.
            if (!purchase.isAcknowledged() && containKey) {
                String purchaseToken = purchase.getPurchaseToken();
                String developerPayload = purchase.getDeveloperPayload();
                ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken)
                    .setDeveloperPayload(developerPayload).build();

                BillingClient client = billingClient;
                ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult,
                                  @NonNull String s) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            LogFile.log(TAG, purchase.getSku() + "  已支付，消费成功");
                        } else {
                            LogFile.log(TAG, purchase.getSku() + " 消费失败,失败原因:" + billingResult.getDebugMessage());
                        }

                    }
                };

                client.consumeAsync(params, consumeListener);
            }
            // A purchased order with no tracked order gets onError with an empty message and a
            // failed-pay event with r=1, keyed by the Play order id since there is no tran id.
            if (order == null) {
                if (listener != null) {
                    listener.onError("");
                }
                Bundle bundle = new Bundle();
                bundle.putString("faild_buy", "u=" + String.valueOf(UserInfo.Companion.getInstance().getUserId())
                    + "&o=" + purchase.getOrderId() + "&r=1");
                FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("meete_pay_faild", bundle);
            } else {
                // The first callback receives the Boolean verification result; the second receives
                // an error message string and leaves the order tracked.
                PayManager2.INSTANCE.verifyOrder(order.getTranId(),
                    order.getProductId(),
                    order.getAmount(),
                    order.getOrderId(),
                    appContext.getPackageName(),
                   order.getPurchaseToken(),
                    activity,
                    new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            // On success: a verify event, onPurchase with the order id and token,
                            // and a tracking record with code j005 for the product.
                            if ((boolean) o) {
                                Bundle bundle = new Bundle();
                                bundle.putString("verify_buy", "u=" + String.valueOf(order.getUserId())
                                    + "&t=" + order.getTranId() + "&r=1");
                                FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("meete_verify_succ", bundle);
                                if (listener != null) {
                                    listener.onPurchase(order.getOrderId(), order.getPurchaseToken());
                                }
                                BaseTrackData trackData = new BaseTrackData();
                                trackData.operateCode = "j005";
                                trackData.statisticsObj = order.getProductId();
                                trackData.trackType = "1";
                                trackData.relativeObj = order.getOrderId();
                                CommonExtensionsKt.trackInsert104(trackData);
                            } else {
                                if (listener != null) {
                                    listener.onError("unknown error");
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("faild_buy", "u=" + String.valueOf(UserInfo.Companion.getInstance().getUserId())
                                    + "&t=" + order.getTranId() + "&r=2");
                                FirebaseAnalytics.getInstance(BaseApplication.context).logEvent("meete_pay_faild", bundle);
                            }
                            // Runs for both true and false results, so an order that failed
                            // verification is dropped from the map and database and is not
                            // replayed at the next start.
                            orders.remove(order.getOrderId());
                            CommonDatabase.Companion.getInstance().getSubsPurchaseDao().deleteByOrderId(order.getOrderId());
                            return null;
                        }
                    }, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            if (listener != null) {
                                listener.onError((String) o);
                            }
                            return null;
                        }
                    });
            }
        }


    }

    //处理查询购买结果
    private void handlePurchaseResult(Purchase.PurchasesResult purchasesResult) {
        // 0 is BillingResponseCode.OK; any other code skips the replay silently.
        if (purchasesResult.getResponseCode() == 0) {
            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                handlePurchase(purchase, false);
            }
        }
    }

    @Override
    public void onChanged(SubAvailableBean subAvailableBean) {
        LogFile.log(TAG, "收到需要更新订阅状态sku：" + subAvailableBean);
        // Drops only an unavailable notice for a SKU other than the current one. With current SKU
        // A: unavailable B is dropped, unavailable A is stored, available B is stored; with no
        // current value everything is stored.
        if (!subAvailableBean.isAvailable && subAvailable.getValue() != null &&
            !subAvailableBean.sku.equals(subAvailable.getValue().sku)) {
            return;
        }
        LogFile.log(TAG, "最终更新订阅状态sku：" + subAvailableBean);
        // LiveData.setValue must run on the main thread, so onChanged has to be delivered there.
        subAvailable.setValue(subAvailableBean);
    }
}
