/*
 * Supplies level data to the upgrade screen. Both calls send an empty BaseRequest with the current
 * user id from UserInfo to the ChatApi service. That service is built through ApiServiceHolder on
 * the first call and reused afterwards.
 */
package com.tech.chat.level.info;

import app.chat.api.ChatApi;
import app.level.upgrade.LevelUpgradeApi;
import app.wallet.UserInfo;

import com.tech.chat.bean.UpgradeRuleResponse;
import com.tech.chat.bean.UserLevelInfoResponse;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.reactivex.Observable;

public final class LevelInfoModel extends BaseModel implements LevelUpgradeApi {

    /**
     * Kotlin's lazy without a mode argument is synchronized, so the service is created only once,
     * even on first use from several threads.
     */
    public final Lazy apiServiceDelegate = LazyKt.lazy(ApiServiceHolder.INSTANCE);


    @Override
    public Observable<BaseResponse<UserLevelInfoResponse>> getUserLevelInfo() {
        return this.getApiService().getUserLevel(new BaseRequest(), UserInfo.companion.getInstance().getUserId20());
    }

    @Override
    public Observable<BaseResponse<UpgradeRuleResponse>> getUpgradeRules() {
        return this.getApiService().getUpgradeRules(new BaseRequest(), UserInfo.companion.getInstance().getUserId20());
    }


    private final ChatApi getApiService() {
        Lazy delegate = this.apiServiceDelegate;



        // getValue runs ApiServiceHolder.invoke on the first call only and returns the stored
        // service on later calls.
        return (ChatApi) delegate.getValue();
    }
}
