/*
 * Adds an asset for the current user by calling ChatApi.addAssets through a service that
 * MeServiceProvider builds on first use. The constructor requires a non-null MePresenter. addAsset
 * wraps its argument in an InspireAdvertisement inside an AddAssetsRequest and sends it with
 * UserInfo's user id.
 */
package com.tech.chat.main.model;

import com.tech.chat.bean.AddAssestResponse;
import com.tech.chat.bean.AddAssetsRequest;
import com.tech.chat.bean.InspireAdvertisement;
import com.tech.chat.main.presenter.MePresenter;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.capture.Preference;
import app.chat.api.ChatApi;
import app.contract.AddAssetApi;
import app.wallet.UserInfo;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import io.reactivex.Observable;


public final class MeModel extends BaseModel implements AddAssetApi {
    public final Lazy apiService;

    static {
        KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MeModel.class), "userId", "getUserId()I"))};
    }

    public MeModel(MePresenter mePresenter) {
        super();
        if (mePresenter != null) {
            new Preference<>("USER_ID", 0);
            this.apiService = kotlin.LazyKt.lazy(MeServiceProvider.INSTANCE);
            return;
        }
        // A null presenter fails here, before apiService is assigned.
        Intrinsics.checkParameterIsNotNull(null, "prosenter");
        throw null;
    }

    @Override
    public Observable<BaseResponse<AddAssestResponse>> addAsset(int n) {
        // The request sets its first field to 15 and leaves the six middle fields null; n becomes
        // the InspireAdvertisement value.
        return ((ChatApi) this.apiService.getValue()).addAssets(new AddAssetsRequest(Integer.valueOf(15), null, null, null, null, null, null, new InspireAdvertisement(Integer.valueOf(n))), UserInfo.Companion.getInstance().getUserId());
    }

    /**
     * Callback taking a success flag and an AddAssestResponse.
     */
    public static interface MeActions {
        void onRewardResult(boolean success, AddAssestResponse response);
    }
}
