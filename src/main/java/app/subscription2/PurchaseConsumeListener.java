/*
 * Handles the Play Billing reply to acknowledging one purchase. On success it passes the purchase
 * to the SubscriptionConnect's listener; on failure it only logs. The connection and the purchase
 * are fixed per instance.
 */
package app.subscription2;

import com.tech.chat.subscription.SubscriptionConnect;

import app.util.ext.CommonExtensionsKt;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseConsumeListener implements AcknowledgePurchaseResponseListener {
    public final SubscriptionConnect connect;
    public final Purchase product;

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        Intrinsics.checkExpressionValueIsNotNull(billingResult, "billingResult");
        // Response code 0 is the billing library's OK code, and any other code counts as failure.
        if (billingResult.getResponseCode() == 0) {
            CommonExtensionsKt.logDebugWithTag(connect, "Subscription", product.getSku() + "消费成功");
            SubscriptionConnect.PurchaseListener purchaseListener = connect.listener;
            if (purchaseListener != null) {
                purchaseListener.onPurchase(product);
            }
        } else {
            // The listener is not called here; the log holds the SKU, the numeric code and the
            // debug message.
            CommonExtensionsKt.logErrorWithTag(connect, "Subscription", product.getSku() + "消费失败,失败原因:" + billingResult.getResponseCode() + billingResult.getDebugMessage());
        }
    }

    public PurchaseConsumeListener(SubscriptionConnect connect, Purchase product) {
        this.connect = connect;
        this.product = product;
    }
}
