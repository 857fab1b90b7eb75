/*
 * Supplies the login request for the presenter: login() sends a new BaseRequest through the
 * ChatApi service and returns the response stream without subscribing to it.
 */
package com.tech.chat.login.model;

import app.chat.api.ChatApi;
import app.login.contract.LoginApi;

import com.tech.chat.bean.LoginResponse;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseRequest;
import com.tech.mvpframework.network.entity.BaseResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

import io.reactivex.Observable;

public final class LoginModel extends BaseModel implements LoginApi {
    /**
     * Built by NetworkApiFactory on the first getValue() call, then reused for every later login()
     * on this model.
     */
    public final Lazy apiService = LazyKt.lazy(NetworkApiFactory.INSTANCE);

    @Override
    public Observable<BaseResponse<LoginResponse>> login() {
        return ((ChatApi) apiService.getValue()).login(new BaseRequest());
    }
}
