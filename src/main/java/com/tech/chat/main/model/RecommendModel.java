/*
 * Fetches recommended users through a ChatApi that RecommendServiceProvider builds on first use,
 * and returns the service's Observable unchanged.
 */
package com.tech.chat.main.model;

import com.tech.chat.bean.RecommendUserRequest;
import com.tech.chat.bean.RecommendUserResponse;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.contract.RecommendApi;
import app.wallet.UserInfo;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;


public final class RecommendModel extends BaseModel implements RecommendApi {
    /**
     * kotlin.lazy in its default mode synchronizes the first creation, so concurrent first calls
     * still build one service.
     */
    public final Lazy apiService = kotlin.LazyKt.lazy(RecommendServiceProvider.INSTANCE);

    @Override
    public Observable<BaseResponse<RecommendUserResponse>> getRecommendUsers(RecommendUserRequest recommendUserRequest, int n2) {
        if (recommendUserRequest != null) {
            return ((ChatApi) this.apiService.getValue()).getRecommendPlatformUsers(recommendUserRequest, n2);
        }
        // A null request fails here, and the service is not created.
        Intrinsics.checkParameterIsNotNull(null, "body");
        throw null;
    }

    public RecommendModel() {
        UserInfo.Companion.getInstance().getUserId();
    }
}
