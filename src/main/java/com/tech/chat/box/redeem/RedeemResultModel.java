/*
 * Supplies redeem detail data to RedeemResultPresenter by forwarding each request to the ChatApi
 * service. RetrofitClient builds the service the first time getRedeemDetail reads
 * apiServiceDelegate, and later calls reuse it.
 */
package com.tech.chat.box.redeem;

import com.tech.chat.bean.RedeemDetailRequest;
import com.tech.chat.bean.RedeemDetailResponse;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.network.RetrofitClient;
import app.chat.api.ChatApi;
import app.redeem.RedeemDetailModel;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RedeemResultModel extends BaseModel implements RedeemDetailModel {
    /**
     * Kotlin lazy, which is synchronized by default, so the service is created at most once per
     * model even across threads.
     */
    public final Lazy apiServiceDelegate = LazyKt.lazy(ApiProvider.INSTANCE);

    @Override
    public Observable<BaseResponse<RedeemDetailResponse>> getRedeemDetail(RedeemDetailRequest body, int i) {
        Intrinsics.checkParameterIsNotNull(body, "body");
        // Returns the service's Observable without subscribing to it; the second argument is the
        // user id that the presenter passes.
        return ((ChatApi) apiServiceDelegate.getValue()).getRedeemDetail(body, i);
    }

    // Creates the API service lazily on first use
    public static final class ApiProvider extends Lambda<ChatApi> implements Function0<ChatApi> {
        public static final ApiProvider INSTANCE = new ApiProvider();

        public ApiProvider() {
            super(0);
        }

        @Override
        public ChatApi invoke() {
            return RetrofitClient.createService(ChatApi.class);
        }
    }
}
