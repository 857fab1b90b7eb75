/*
 * Sends add-assets requests for the current user through ChatApi. The ChatApi service is created
 * on first use by ApiProvider and then kept for later calls.
 */
package com.tech.chat.dailycheck;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.AddAssetsRequest;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.wallet.UserInfo;
import app.chat.api.ChatApi;
import app.reward.AssetsModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;

public final class TaskCompleteModel extends BaseModel implements AssetsModel {
    /**
     * The first getValue runs ApiProvider, and later calls return that same service.
     */
    public final Lazy apiDelegate;

    @Override
    public Observable<BaseResponse<AddAssestResponse>> addAssets(AddAssetsRequest missionsRequest) {
        // A null request throws through the Kotlin parameter check, so the API is never called
        // with null.
        if (missionsRequest == null) {
            Intrinsics.checkParameterIsNotNull(null, "missionsRequest");
            throw null;
        } else {
            // Each call adds the current user id read at call time, not at construction.
            return ((ChatApi) this.apiDelegate.getValue())
                    .addAssets(missionsRequest, UserInfo.Companion.getInstance()
                            .getUserId20());
        }
    }

    public TaskCompleteModel() {
        this.apiDelegate = LazyKt.lazy(ApiProvider.INSTANCE);
    }
}
