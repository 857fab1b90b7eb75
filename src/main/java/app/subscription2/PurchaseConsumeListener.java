package app.subscription2;

import com.tech.chat.subscription.SubscriptionConnect;

import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback bound to one product. Only billingResult.a equal to 0 reaches the connect's listener;
 * any other value is only logged together with b.
 */
public final class PurchaseConsumeListener implements g.e.a.a.b {
    public final SubscriptionConnect connect;
    public final g.e.a.a.j product;

    @Override
    public final void a(g.e.a.a.g_2 billingResult) {
        Intrinsics.a(billingResult, "billingResult");
        if (billingResult.a == 0) {
            CommonExtensionsKt.logDebugWithTag(connect, "Subscription", product.e() + "消费成功");
            SubscriptionConnect.PurchaseListener purchaseListener = connect.listener;
            // The listener may be unset. In that case a success is logged but nobody is notified.
            if (purchaseListener != null) {
                purchaseListener.onPurchase(product);
            }
        } else {
            CommonExtensionsKt.logErrorWithTag(connect, "Subscription", product.e() + "消费失败,失败原因:" + billingResult.a + billingResult.b);
        }
    }

    public PurchaseConsumeListener(SubscriptionConnect connect, g.e.a.a.j product) {
        this.connect = connect;
        this.product = product;
    }
}
