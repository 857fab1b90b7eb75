package app.pay;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.tech.chat.db.CommonDatabase;
import com.tech.chat.pay.PayManager;
import com.tech.mvpframework.base.BaseApplication;

import app.chat.db.BuyPurchaseInfo;
import app.chat.db.BuyPurchaseInfoDao;
import app.chat.db.BuyPurchaseInfoDaoImpl;
import app.track.BaseTrackData;
import app.wallet.UserInfo;
import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.functions.Function1;

/**
 * Handler class for purchase result callback.
 */
public class PurchaseResultHandler implements Function1 {
    public final PayManager payManager;
    public final BuyPurchaseInfo purchaseInfo;

    // Handler class constructor
    public PurchaseResultHandler(PayManager payManager, BuyPurchaseInfo purchaseInfo) {
        this.payManager = payManager;
        this.purchaseInfo = purchaseInfo;
    }

    /**
     * Callback invoked for in-app purchase result
     *
     * @param result result of in-app purchase operation
     * @return always {@code null}
     */
    @Override
    public Object invoke(final Object result) {
        // Check purchase result
        if ((boolean) result) {
            // Retrieve purchase information
            final String tranId = purchaseInfo.tranId;
            // Reached only when the result unboxes to true. A null or non-Boolean result throws at
            // the cast, before anything is logged or deleted.
            final String orderId = purchaseInfo.orderId;
            final String sku = purchaseInfo.productId;
            // Success reports the user id stored with the purchase. The failure branch reads the
            // signed-in user instead.
            final String uid = String.valueOf(purchaseInfo.userId);

            // Track in-app purchase success event
            final Bundle params = new Bundle();
            // Builds a payload such as "u=42&t=abc&r=2". A null tranId becomes the text "null".
            params.putString("verify_buy", "u=" + String.valueOf(uid) + "&t=" + String.valueOf(tranId) + "&r=" + '2');
            FirebaseAnalytics.getInstance(BaseApplication.Companion.getInstance()).logEvent("meete_verify_succ", params);

            // Track purchase success
            final BaseTrackData trackData = new BaseTrackData();
            trackData.operateCode = "j005";
            trackData.statisticsObj = purchaseInfo.productId;
            trackData.trackType = "1";
            trackData.ac = purchaseInfo.orderId;
            // Only the success branch builds BaseTrackData. A failure logs just the Firebase
            // event.
            CommonExtensionsKt.trackInsert59(trackData);
        } else {
            // Retrieve purchase information
            final String tranId2 = purchaseInfo.tranId;
            final String orderId2 = purchaseInfo.orderId;
            final String sku2 = purchaseInfo.productId;
            final String uid2 = String.valueOf(UserInfo.Companion.getInstance().getUserId());

            // Track in-app purchase failed event
            final Bundle params2 = new Bundle();
            // Same payload format with r=4. The key and event names are used exactly as spelled
            // here.
            params2.putString("faild_buy", "u=" + String.valueOf(uid2) + "&t=" + String.valueOf(tranId2) + "&r=" + '4');
            FirebaseAnalytics.getInstance(BaseApplication.Companion.getInstance()).logEvent("meete_pay_faild", params2);
        }

        // Remove order from cache
        payManager.orders.remove(purchaseInfo.orderId);

        // Delete purchase order information from database
        final BuyPurchaseInfoDao subsPurchaseDao = CommonDatabase.Companion.getInstance().getSubsPurchaseDao();
        // Runs for both outcomes: the order leaves the in-memory map and the database, so neither
        // keeps it after this callback.
        final String orderId3 = purchaseInfo.orderId;
        ((BuyPurchaseInfoDaoImpl) subsPurchaseDao).deleteByOrderId(orderId3);

        // Return null
        return null;
    }
    
}
