/*
 * Routes the main screen's advertisement, gift and daily check requests to a ChatApi service that
 * is built on first use. apiService wraps MainServiceProvider in kotlin.lazy, so
 * RetrofitClient.createService runs once per MainModel, on the first getApiService call. Each
 * request method then returns the service's Observable unchanged.
 */
package com.tech.chat.main.model;

import com.tech.chat.bean.AdsResponse;
import com.tech.chat.bean.DailyCheckResponse;
import com.tech.chat.bean.GetAdvertisementRequest;
import com.tech.chat.bean.GiftVo;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.contract.AdvertisementApi;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;


public final class MainModel extends BaseModel implements AdvertisementApi {
    public final Lazy apiService = kotlin.LazyKt.lazy(MainServiceProvider.INSTANCE);

    @Override
    public Observable<BaseResponse<List<AdsResponse>>> getAdvertisements(GetAdvertisementRequest getAdvertisementRequest, int n2) {
        if (getAdvertisementRequest != null) {
            return this.getApiService().getAppAdvertisements(getAdvertisementRequest, n2);
        }
        // A null body never reaches the service, because checkParameterIsNotNull fails on it
        // first.
        Intrinsics.checkParameterIsNotNull(null, "body");
        throw null;
    }

    @Override
    public Observable<BaseResponse<List<GiftVo>>> getGifts(BaseRequest baseRequest, int n2) {
        if (baseRequest != null) {
            return this.getApiService().getGifts(baseRequest, n2);
        }
        Intrinsics.checkParameterIsNotNull(null, "body");
        throw null;
    }

    @Override
    public Observable<BaseResponse<DailyCheckResponse>> getDailyCheck(int n2) {
        // The daily check sends a fresh, empty BaseRequest, so only the user id varies between
        // calls.
        return this.getApiService().claimSignReward(new BaseRequest(), n2);
    }

    public final ChatApi getApiService() {
        return (ChatApi) this.apiService.getValue();
    }
}
