/*
 * Network side of the avatar pendant screen. Both calls go through a ChatApi that ApiFactory
 * creates lazily on first use, and both send the current user's id from UserInfo. usePendant wraps
 * the pendant code in a PendantRequest, while getUserLevelInfo sends an empty BaseRequest. Each
 * returns an Observable for the caller to subscribe to.
 */
package com.tech.chat.level.avatar;

import com.tech.chat.bean.PendantRequest;
import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.wallet.UserInfo;
import app.chat.api.ChatApi;
import app.level.avatar.AvatarApi;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class LevelAvatarModel extends BaseModel implements AvatarApi {
    public final Lazy apiServiceDelegate = LazyKt.lazy(ApiFactory.INSTANCE);

    @Override
    public Observable<BaseResponse<Void>> usePendant(String str) {
        return ((ChatApi) this.apiServiceDelegate.getValue()).setLevelPendant(new PendantRequest(str), UserInfo.companion.getInstance().getUserId());
    }

    @Override
    public Observable<BaseResponse<UserLevelInfoResponse>> getUserLevelInfo() {
        return ((ChatApi) this.apiServiceDelegate.getValue()).getUserLevel(new BaseRequest(), UserInfo.companion.getInstance().getUserId());
    }
}
