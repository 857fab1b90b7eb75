/*
 * Handles the Retrofit result of the callback-style config request. A successful body with data is
 * serialized to JSON, stored in ABModel as the current config, cached in shared preferences under
 * KeySPJSON and passed to onSuccess. Every other outcome is logged and reported through onError.
 * The callback may be null; then results are only logged and cached.
 */
package com.evnevo.abtest.model;

import com.evnevo.abtest.main.ABCenterManager;
import com.evnevo.abtest.main.Constants;
import com.evnevo.abtest.network.ResponseBean;
import com.evnevo.abtest.utils.Logger;
import com.evnevo.abtest.utils.SpUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class ABCallResponseCallback implements Callback<ResponseBean> {
    public final ABCenterManager.ABCallBack abCallback;

    public ABCallResponseCallback(ABCenterManager.ABCallBack callback) {
        this.abCallback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBean> call, Throwable throwable) {
        Logger.Companion.e(Constants.TAG, "get ab error, msg = " + (throwable != null ? throwable.getMessage() : null));
        ABCenterManager.ABCallBack callback = this.abCallback;
        if (callback != null) {
            callback.onError(throwable);
        }
    }

    @Override
    public void onResponse(Call<ResponseBean> call, Response<ResponseBean> response) {
        // A 2xx response with a null body throws here instead of reaching the error path below.
        if (response != null && response.isSuccessful()) {
            ResponseBean responseBean = response.body();
            if (responseBean == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            if (responseBean.getSuccess() && responseBean.getDatas() != null) {
                // The stored, cached and reported string is Gson's serialization of datas, not the
                // raw response text.
                String jsonData = new Gson().toJson(responseBean.getDatas());
                ABModel model = ABModel.INSTANCE;
                Intrinsics.checkExpressionValueIsNotNull(jsonData, "jsonData");
                model.decodeConfig(jsonData);
                // ABModel is updated before the cache write and the callback, so code run from
                // onSuccess already sees the new config through getConfig.
                SpUtil.Companion.getSpUtil().put(Constants.KeySPJSON, jsonData).save();
                ABCenterManager.ABCallBack callback = this.abCallback;
                if (callback != null) {
                    callback.onSuccess(jsonData);
                }
                Logger.Companion.d(Constants.TAG, "get ab success = " + jsonData);
                return;
            }
        }
        // Reached for a null response, a non-2xx status, a false success flag or null datas; e.g.
        // a 500 reports the HTTP status message, and success=false on a 200 also reports the HTTP
        // message, not the server's.
        Logger.Companion.e(Constants.TAG, "get ab error, msg = " + response);
        ABCenterManager.ABCallBack callback = this.abCallback;
        if (callback != null) {
            String message;
            // Uses "no response" when there is no response or its raw message is null.
            if (response == null || (message = response.raw().message()) == null) {
                message = "no response";
            }
            callback.onError(new Throwable(message));
        }
    }
}
