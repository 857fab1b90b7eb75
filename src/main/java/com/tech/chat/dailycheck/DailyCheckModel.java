/*
 * The claim side of the daily check-in. requestClaim builds an AddAssetsRequest, sends it through
 * ChatApi.addAssets with the current user's id and returns the Observable without subscribing. The
 * ChatApi service is created lazily from DailyCheckApiProvider on the model's first claim and then
 * reused.
 */
package com.tech.chat.dailycheck;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.AddAssetsRequest;
import com.tech.chat.bean.MissionRecordV2;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.reward.ClaimRewardModel;
import app.wallet.UserInfo;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DailyCheckModel extends BaseModel implements ClaimRewardModel {

    public final Lazy apiServiceDelegate = LazyKt.lazy(DailyCheckApiProvider.instance);

    @Override // app.reward.ClaimRewardModel
    public Observable<BaseResponse<AddAssestResponse>> requestClaim() {
        ChatApi chatApi = (ChatApi) this.apiServiceDelegate.getValue();
        Integer valueOf = Integer.valueOf(12);
        MissionRecordV2 missionRecordV2 = new MissionRecordV2(8);
        return chatApi.addAssets(new AddAssetsRequest(valueOf, null, null, null, null, null, missionRecordV2, null), UserInfo.companion.getInstance().getUserId20());
    }
}
