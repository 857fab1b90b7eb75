/*
 * Response callback for the upload started in verifyPurchase, judged by the ResponseResult success
 * flag. A value of 1 passes the order to a SubscriptionUploader, built from the application
 * context, the order fields, the "Subscription" tag and the carried retryCount. Any other value
 * logs the error result and stores the order locally, the same way UploadErrorHandler handles a
 * request failure.
 */
package app.subscription2;

import android.content.Context;

import com.tech.chat.subscription.api.ResponseResult;

import app.util.ext.CommonExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UploadResultHandler extends Lambda implements Function1 {

    @Override
    public Object invoke(Object value) {
        ResponseResult result = (ResponseResult) value;
        if (result == null) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            throw null;
        } else {
            // Only exactly 1 counts as success; 0 or any other number takes the local-save path.
            if (result.getSuccess() == 1) {
                CommonExtensionsKt.logDebugWithTag(SubscriptionManager.instance, "Subscription", "订阅服务上传订单成功");
                // The uploader gets the application context, not the caller's context, so it holds
                // no reference to the context passed in.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                SubscriptionUploader subscriptionUploader = new SubscriptionUploader(applicationContext, orderId, token, productId, userId, "Subscription", retryCount);
                subscriptionUploader.uploadSubscription();
            } else {
                StringBuilder message = new StringBuilder();
                message.append("订阅服务上传订单失败:");
                message.append(result.getErrorResult());
                CommonExtensionsKt.logErrorWithTag(SubscriptionManager.instance, "Subscription", message.toString());
                // The stored row is replayed later by handleLocalSubscriptions; retryCount is not
                // kept in it.
                SubscriptionManager.instance.saveOrderLocally(orderId, token, productId, userId);
            }

            return Unit.INSTANCE;
        }
    }

    public final Context context;
    public final String orderId;
    public final String token;
    public final String productId;
    public final int userId;
    public final int retryCount;

    public UploadResultHandler(Context context, String orderId, String token, String productId, int userId, int retryCount) {
        super(1);
        this.context = context;
        this.orderId = orderId;
        this.token = token;
        this.productId = productId;
        this.userId = userId;
        this.retryCount = retryCount;
    }
}
