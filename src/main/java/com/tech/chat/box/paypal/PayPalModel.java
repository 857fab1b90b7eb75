/*
 * Submits a PayPal withdrawal as a deduct-assets request and reports the outcome to a listener.
 * pay checks its arguments and builds a DeductAssetsRequest whose RedeemGoods carries the product
 * id and account. It adds the user id from the "USER_ID" preference (default 0) and subscribes
 * through ChatUtilsKt.subscribeBy. The ChatApi service is created lazily by the shared
 * ApiProvider. The two callbacks each turn the response or error into a
 * PayPalResultListener.onPaymentResult call.
 */
package com.tech.chat.box.paypal;

import com.tech.chat.bean.DeductAssetsRequest;
import com.tech.chat.bean.DeductAssetsResponse;
import com.tech.chat.bean.RedeemGoods;
import com.tech.mvpframework.base.BaseModel;

import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.redeem.PayPalPaymentModel;
import app.paypal.PayPalResultListener;
import app.network.RetrofitClient;
import app.capture.Preference;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

public final class PayPalModel extends BaseModel implements PayPalPaymentModel {
    public final Preference userId = new Preference<>("USER_ID", 0);
    /**
     * The ChatApi comes from RetrofitClient.createService on the first getValue and is reused by
     * later pay calls.
     */
    public final Lazy apiLazy = kotlin.LazyKt.lazy(ApiProvider.INSTANCE);

    /**
     * The listener must also be a PayPalResultListener, because both callbacks cast it; any other
     * Listener fails with a ClassCastException when the request completes.
     */
    @Override
    public void pay(String paypal, String goodId, PayPalModel.Listener listen) {
        if (paypal == null) {
            Intrinsics.checkParameterIsNotNull(paypal, "paypal");
            throw null;
        } else if (goodId == null) {
            Intrinsics.checkParameterIsNotNull(goodId, "goodId");
            throw null;
        } else if (listen == null) {
            Intrinsics.checkParameterIsNotNull(listen, "listen");
            throw null;
        } else {
            ChatUtilsKt.subscribeBy(
                    ((ChatApi) this.apiLazy.getValue()).deductAssets(
                            new DeductAssetsRequest(
                                    Integer.valueOf(7),
                                    null,
                                    null,
                                    null,
                                    new RedeemGoods(goodId, paypal, 0, null, null, null, null, null),
                                    null,
                                    null,
                                    null,
                                    null
                            ),
                            ((Number) this.userId.getValue(properties[0])).intValue()

                    ),
                    null, false, new DeductSuccessCallback(listen), new DeductErrorCallback(listen));
        }
    }

    /**
     * On the failure path, unboxes the error code and message and reports (false, code, message,
     * 0); a null message throws before the listener is reached.
     */
    public static final class DeductErrorCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
        @Override
        public Object invoke(Object code, Object message) {
            this.invoke(((Number) code).intValue(), (String) message);
            return Unit.INSTANCE;
        }

        public final void invoke(int code, String s) {
            if (s == null) {
                Intrinsics.checkParameterIsNotNull(s, "s");
                throw null;
            } else {
                ((PayPalResultListener) this.listener).onPaymentResult(false, code, s, 0);
            }
        }

        public final PayPalModel.Listener listener;

        public DeductErrorCallback(PayPalModel.Listener listener) {
            super(2);
            this.listener = listener;
        }
    }

    public static final class DeductSuccessCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        @Override
        public Object invoke(Object value) {
            this.invoke((DeductAssetsResponse) value);
            return Unit.INSTANCE;
        }

        /**
         * A null response triggers no callback at all, and a null result flag throws. True reports
         * (true, 0, "", goodsRecordId), while false reports (false, -1, "", 0), so -1 is the code
         * used when the server answers but returns false.
         */
        public final void invoke(DeductAssetsResponse it) {
            if (it != null) {
                Boolean result = it.getResult();
                if (result == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (result) {
                    PayPalModel.Listener callback = this.listener;
                    int recordId = it.getGoodsRecordId();
                    ((PayPalResultListener) callback).onPaymentResult(true, 0, "", recordId);
                } else {
                    ((PayPalResultListener) this.listener).onPaymentResult(false, -1, "", 0);
                }

            }
        }

        public final PayPalModel.Listener listener;

        public DeductSuccessCallback(PayPalModel.Listener listener) {
            super(1);
            this.listener = listener;
        }
    }

    public static final class ApiProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        @Override
        public Object invoke() {
            Object service = RetrofitClient.createService(ChatApi.class);
            return service;
        }

        public static final PayPalModel.ApiProvider INSTANCE = new PayPalModel.ApiProvider();

        public ApiProvider() {
            super(0);
        }
    }

    /**
     * Has no methods of its own; the callbacks reach the listener only through the
     * PayPalResultListener cast.
     */
    public interface Listener {
    }

    public static final kotlin.reflect.KProperty[] properties;

    static {
        // Property reference for userId, which pay passes to Preference.getValue as properties[0].
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PayPalModel.class), "userId", "getUserId()I");
        Reflection.property1(property);
        properties = new kotlin.reflect.KProperty[]{property};
    }
}
