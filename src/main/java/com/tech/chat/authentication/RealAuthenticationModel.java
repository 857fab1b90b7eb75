/*
 * Model half of the check: one Retrofit call that posts the request together with the user id,
 * returned as an Observable for the presenter to subscribe to.
 */
package com.tech.chat.authentication;

import com.tech.chat.bean.AuthenticationRequest;
import com.tech.mvpframework.base.BaseModel;
import com.tech.mvpframework.network.entity.BaseResponse;

import app.auth.contract.AuthenticationService;
import app.chat.api.ChatApi;
import app.network.RetrofitClient;

import io.reactivex.Observable;

/**
 * AuthenticationService backed by ChatApi: sends the selfie URL for the live check.
 */
public final class RealAuthenticationModel extends BaseModel implements AuthenticationService {

    @Override
    public Observable<BaseResponse<Object>> requestAuthentication(AuthenticationRequest request, int userId) {
        // A new ChatApi service is built on each call; no request runs until the Observable is
        // subscribed.
        return RetrofitClient.createService(ChatApi.class).liveAuthenticate(request, userId);
    }

    @Override
    public void start() {
    }
}
