/*
 * Ranking data source that forwards both requests to one ChatApi service, created on first access
 * and reused afterwards. Each method returns the service's Observable unchanged, and subscribing
 * is left to the caller.
 */
package com.tech.chat.rank.model;

import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.RankRequest;
import com.tech.chat.bean.RankingVo;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.ranking.api.RankingApi;

import java.util.ArrayList;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class RankModel extends BaseModel implements RankingApi {

    /**
     * Kotlin's lazy without a mode argument synchronizes the first initialisation, so concurrent
     * first calls still build a single service.
     */
    public final Lazy apiService = LazyKt.lazy(ApiServiceFactory.INSTANCE);

    @Override
    public Observable<BaseResponse<UserPreviewInfo>> fetchUserPreview(ProfileRequest profileRequest, int num) {
        Intrinsics.checkParameterIsNotNull(profileRequest, "body");
        return ((ChatApi) this.apiService.getValue()).getUserProfile(profileRequest, num);
    }

    @Override
    public Observable<BaseResponse<ArrayList<RankingVo>>> fetchRanking(RankRequest rankRequest, int num) {
        Intrinsics.checkParameterIsNotNull(rankRequest, "body");
        return ((ChatApi) this.apiService.getValue()).getRanking(rankRequest, num);
    }
}
