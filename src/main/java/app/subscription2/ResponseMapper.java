/*
 * Turns each ResponseResult in an RxJava chain into a call to SubscriptionManager.uploadOrder. The
 * order id, token, product id and user id all come from SubscriptionManager.lastOrder. The
 * incoming result is only null-checked, and its contents do not affect the upload.
 */
package app.subscription2;

import android.content.Context;

import com.tech.chat.subscription.api.ResponseResult;

import app.chat.db.SubsPurchaseInfo;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseMapper<T, R> implements Function {
    public final Context context;

    @Override
    public Object apply(Object o) {
        ResponseResult it = (ResponseResult) o;
        // A null element fails Kotlin's parameter check and throws before lastOrder is read.
        if (it == null) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            throw null;
        }
        SubscriptionManager instance = SubscriptionManager.instance;
        Context context = this.context;
        // the last order is read again for every value
        SubsPurchaseInfo subsPurchaseInfo = SubscriptionManager.lastOrder;
        // Each of the four reads is null-checked on its own, so an empty lastOrder makes the
        // mapper throw a NullPointerException instead of uploading.
        if (subsPurchaseInfo == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String orderId = subsPurchaseInfo.orderId;
        SubsPurchaseInfo subsPurchaseInfo1 = SubscriptionManager.lastOrder;
        if (subsPurchaseInfo1 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String token = subsPurchaseInfo1.token;
        SubsPurchaseInfo subsPurchaseInfo2 = SubscriptionManager.lastOrder;
        if (subsPurchaseInfo2 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String productId = subsPurchaseInfo2.productId;
        SubsPurchaseInfo subsPurchaseInfo3 = SubscriptionManager.lastOrder;
        if (subsPurchaseInfo3 == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The upload uses the Context captured at construction, not one carried by the incoming
        // result.
        return instance.uploadOrder(context, orderId, token, productId, subsPurchaseInfo3.getUserId());
    }

    public ResponseMapper(Context context) {
        this.context = context;
    }
}
