/*
 * Implements the invite model contract by forwarding each request to a ChatApi service that is
 * created lazily on first use through ApiServiceFactory. No Retrofit service is built until a
 * request is made. Both methods return the service's Observable unchanged, so subscription and
 * threading are left to the caller.
 */
package com.tech.chat.invite.model;

import com.tech.chat.bean.CurrencyDetail;
import com.tech.chat.bean.CurrencyDetailsRequest;
import com.tech.chat.bean.InviteDetailResponse;
import com.tech.chat.bean.Page;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.core.chat.invite.contract.InviteModelContract;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class InviteModel extends BaseModel implements InviteModelContract {

    /**
     * Lazy delegate: the first getValue builds the service, and later calls get the same ChatApi
     * object back.
     */
    public final Lazy apiDelegate = LazyKt.lazy(ApiServiceFactory.INSTANCE);

    @Override
    public Observable<BaseResponse<InviteDetailResponse>> getInviteDetail(BaseRequest baseRequest, int authorization) {
        return ((ChatApi) apiDelegate.getValue()).getInviteDetail(baseRequest, authorization);
    }

    @Override
    public Observable<BaseResponse<Page<CurrencyDetail>>> getCurrencyDetails(CurrencyDetailsRequest currencyDetailsRequest, int authorization) {
        return ((ChatApi) apiDelegate.getValue()).getCurrencyDetails(currencyDetailsRequest, authorization);
    }
}
