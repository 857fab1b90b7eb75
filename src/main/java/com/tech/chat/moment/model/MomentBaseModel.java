/*
 * Base model for moment screens that forwards the profile and like requests of MomentApi to a
 * ChatApi service. The service is built on first access and reused by this model instance.
 */
package com.tech.chat.moment.model;

import com.tech.chat.bean.MomentLikeRequest;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.moment.contract.MomentApi;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public class MomentBaseModel extends BaseModel implements MomentApi {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
     * service per model.
     */
    public final Lazy apiLazy = LazyKt.lazy(ApiLoader.INSTANCE);

    @Override
    public Observable<BaseResponse<UserPreviewInfo>> loadProfile(ProfileRequest body, int id) {
        return getApiService().getUserProfile(body, id);
    }

    @Override
    public Observable<BaseResponse<Object>> likeMoment(MomentLikeRequest body, int taskId) {
        return getApiService().likeMoment(body, taskId);
    }

    public final ChatApi getApiService() {
        return (ChatApi) apiLazy.getValue();
    }
}
