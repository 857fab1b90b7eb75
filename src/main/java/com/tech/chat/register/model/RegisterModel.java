/*
 * Data layer for registration. register and validateInviteCode forward to ChatApi and return their
 * Observables without subscribing, so the presenter decides when they run. setStep subscribes
 * itself and discards the response. The ChatApi service is built lazily on the first call of any
 * of these methods, so creating a RegisterModel does no Retrofit work.
 */
package com.tech.chat.register.model;

import com.tech.chat.bean.FemaleGuider;
import com.tech.chat.bean.LoginResponse;
import com.tech.chat.bean.RegisterRequest;
import com.tech.chat.bean.ValidateInviteCodeRequest;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.chat.api.ChatApi;
import app.chat.listener.ChatUtilsKt;
import app.register.contract.RegisterService;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterModel extends BaseModel implements RegisterService {

    /**
     * Holds a kotlin Lazy built from ApiServiceProvider; its first getValue creates the service
     * and later calls return that same instance.
     */
    public final Lazy apiServiceLazy;

    public final ChatApi getApiService() {
        return (ChatApi) this.apiServiceLazy.getValue();
    }

    @Override
    public Observable<BaseResponse<LoginResponse>> register(RegisterRequest body, String type) {
        Intrinsics.checkParameterIsNotNull(body, "body");
        Intrinsics.checkParameterIsNotNull(type, "type");
        return this.getApiService().registerUser(body, type);
    }

    @Override
    public Observable<BaseResponse<Unit>> validateInviteCode(ValidateInviteCodeRequest body, int userId) {
        Intrinsics.checkParameterIsNotNull(body, "body");
        return this.getApiService().validateInviteCode(body, userId);
    }

    @Override
    public void setStep(int userId) {
        // The assistant trigger is sent with FemaleGuider(1) for userId. ResultIgnorer drops the
        // success value, so nothing reaches the caller.
        ChatUtilsKt.subscribeResponseWithDefaults(this.getApiService().triggerAssistant(new FemaleGuider(1), userId), null, false, ResultIgnorer.instance, null, 8);
    }

    public RegisterModel() {
        this.apiServiceLazy = LazyKt.lazy(ApiServiceProvider.instance);
    }
}
