/*
 * Maps each SubsPurchaseInfo in an RxJava chain to the result of
 * SubscriptionManager.uploadLocalOrder, using the Context and ApiService fixed at construction.
 */
package app.subscription2;

import android.content.Context;

import app.chat.db.SubsPurchaseInfo;
import app.net.signing.ApiService;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class InfoMapper<T, R> implements Function {
    public final Context context;
    public final ApiService request;

    @Override
    public Object apply(Object o) {
        SubsPurchaseInfo info = (SubsPurchaseInfo) o;
        // A null element is rejected through Kotlin's parameter check, which throws before any
        // upload is attempted.
        if (info == null) {
            Intrinsics.checkParameterIsNotNull(info, "info");
            throw null;
        }
        return SubscriptionManager.instance.uploadLocalOrder(context, request, info);
    }

    public InfoMapper(Context context, ApiService request) {
        this.context = context;
        this.request = request;
    }
}
