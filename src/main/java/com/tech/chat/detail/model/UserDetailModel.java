/*
 * Implements UserDetailApi by forwarding each request to a ChatApi service that is built once, on
 * first use, by ApiServiceProvider through a Kotlin lazy delegate. Each method rejects a null body
 * with an exception naming the parameter. Otherwise it passes the body and identifier through
 * unchanged and returns the service's Observable without subscribing to it.
 */
package com.tech.chat.detail.model;

import app.chat.api.ChatApi;
import com.tech.chat.bean.MomentResponse;
import com.tech.chat.bean.ProfileRequest;
import com.tech.chat.bean.ReportRequest;
import com.tech.chat.bean.UserMomentRequest;
import com.tech.chat.bean.UserPreviewInfo;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import user.detail.contract.UserDetailApi;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class UserDetailModel extends BaseModel implements UserDetailApi {
    /**
     * Kotlin's lazy with only an initializer is synchronized by default, so concurrent first calls
     * still create a single ChatApi instance.
     */
    public final Lazy apiServiceDelegate = LazyKt.lazy(ApiServiceProvider.INSTANCE);

    public final ChatApi getApiService() {
        // The first call runs ApiServiceProvider.invoke. Later calls return the cached service.
        return (ChatApi) apiServiceDelegate.getValue();
    }

    @Override
    public Observable<BaseResponse<Void>> reportUser(ReportRequest body, int identifier) {
        if (body == null) {
            Intrinsics.checkParameterIsNotNull(null, "body");
            throw null;
        }
        // The identifier is forwarded as is. The presenter passes the current user's id here.
        return getApiService().submitReport(body, identifier);
    }

    @Override
    public Observable<BaseResponse<UserPreviewInfo>> fetchUserPreview(ProfileRequest body, int identifier) {
        if (body == null) {
            Intrinsics.checkParameterIsNotNull(null, "body");
            throw null;
        }
        return getApiService().getUserProfile(body, identifier);
    }

    @Override
    public Observable<BaseResponse<MomentResponse>> fetchUserMoments(UserMomentRequest body, int identifier) {
        if (body == null) {
            Intrinsics.checkParameterIsNotNull(null, "body");
            throw null;
        }
        return getApiService().getMomentViews(body, identifier);
    }
}
