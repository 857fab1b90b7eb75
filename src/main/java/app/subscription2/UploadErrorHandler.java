/*
 * Error callback for the upload started in verifyPurchase. It keeps the order fields it needs to
 * store the order for a later replay. Unlike UploadResultHandler it carries no retryCount.
 */
package app.subscription2;

import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Request-error path of verifyPurchase. The order is always saved locally so it is not
 * lost.
 */
public final class UploadErrorHandler extends Lambda implements Function1 {
    @Override
    public Object invoke(Object value) {
        // A non-null message is logged after the failure prefix. The order then goes into the
        // local purchase table, where handleLocalSubscriptions picks it up. A null message throws
        // before anything is saved.
        String msg = (String) value;
        if (msg == null) {
            Intrinsics.checkParameterIsNotNull(msg, "msg");
            throw null;
        } else {
            StringBuilder message = new StringBuilder();
            message.append("订阅服务上传订单失败:");
            message.append(msg);
            CommonExtensionsKt.logErrorWithTag(SubscriptionManager.instance, "Subscription", message.toString());
            SubscriptionManager.instance.saveOrderLocally(orderId, token, productId, userId);
            return Unit.INSTANCE;
        }
    }

    public final String orderId;
    public final String token;
    public final String productId;
    public final int userId;

    public UploadErrorHandler(String orderId, String token, String productId, int userId) {
        super(1);
        this.orderId = orderId;
        this.token = token;
        this.productId = productId;
        this.userId = userId;
    }
}
