/*
 * Data layer for subscription status: a VIP id kept in the local user database and a network query
 * for the subscription status. The Retrofit API and the DAO are each built lazily through their
 * provider singletons, so neither exists until getTag or querySubscriptionStatus first needs it.
 */
package com.tech.chat.privileges;

import com.tech.chat.bean.SubscriptionStatusRequest;
import com.tech.chat.bean.SubscriptionStatusResponse;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.chat.db.UserRelated;
import app.chat.db.UserRelatedDao;
import app.chat.db.UserRelatedDaoImpl;
import app.chat.listener.ChatUtilsKt;
import app.subscription.SaveUserVipId;
import app.subscription.SubscriptionModel;
import app.wallet.UserInfo;


import java.util.List;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class MyPrivilegesModel extends BaseModel implements SubscriptionModel {
    public final Lazy apiService$delegate = LazyKt.lazy(ApiServiceProvider.INSTANCE);
    /**
     * Factor applied to the user id when getTag has to derive a VIP id.
     */
    public final int multiplier = 6;
    public final Lazy userDao$delegate = LazyKt.lazy(UserDaoProvider.INSTANCE);

    public final UserRelatedDao getPreferences() {
        return (UserRelatedDao) this.userDao$delegate.getValue();
    }

    @Override
    public String getTag() {
        List<UserRelated> findByKey = ((UserRelatedDaoImpl) getPreferences()).findByKey("keyUserVipId");
        String str = findByKey.isEmpty() ? "" : findByKey.get(0).value;
        if ((str == null || str.length() == 0) == true) {
            // no stored VIP id yet: derive it from the user id and store it in the background
            str = String.valueOf(UserInfo.Companion.getInstance().getUserId() * this.multiplier);
            new SaveUserVipId(this, str).launch();
        }
        return str;
    }

    @Override
    public Observable<BaseResponse<SubscriptionStatusResponse[]>> querySubscriptionStatus(SubscriptionStatusRequest subscriptionStatusRequest, int i) {
        if (subscriptionStatusRequest != null) {
            return ((ChatApi) this.apiService$delegate.getValue()).getSubscriptionStatus(subscriptionStatusRequest, i);
        }
        // A null request body fails the Kotlin parameter check instead of reaching the API.
        Intrinsics.checkParameterIsNotNull(subscriptionStatusRequest, "body");
        throw null;
    }
}
