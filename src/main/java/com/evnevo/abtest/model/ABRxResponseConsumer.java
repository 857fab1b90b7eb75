/*
 * Handles each ResponseBean the Rx config request emits. With a true success flag it stores the
 * datas JSON in ABModel and in shared preferences under KeySPJSON, then passes the same text to
 * onSuccess; otherwise it logs the server message and status and reports the message through
 * onError. The callback may be null.
 */
package com.evnevo.abtest.model;

import com.evnevo.abtest.main.ABCenterManager;
import com.evnevo.abtest.main.Constants;
import com.evnevo.abtest.network.ResponseBean;
import com.evnevo.abtest.utils.Logger;
import com.evnevo.abtest.utils.SpUtil;

import com.google.gson.JsonElement;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ABRxResponseConsumer<T> implements Consumer<ResponseBean> {
    public final ABCenterManager.ABCallBack abCallback;

    public ABRxResponseConsumer(ABCenterManager.ABCallBack callback) {
        this.abCallback = callback;
    }

    @Override
    public final void accept(ResponseBean responseBean) {
        // responseBean is used without a null check; RxJava 2 never emits null items.
        Logger.Companion.d(Constants.TAG, responseBean.toString());
        if (responseBean.getSuccess()) {
            JsonElement datas = responseBean.getDatas();
            // A success with null datas skips the model and cache update, so the previous config
            // stays in use, yet onSuccess still runs, with null.
            if (datas != null) {
                ABModel model = ABModel.INSTANCE;
                // toString gives the compact JSON text; it is computed again for the cache write
                // and for the callback.
                String data = datas.toString();
                Intrinsics.checkExpressionValueIsNotNull(data, "data.toString()");
                model.decodeConfig(data);
                SpUtil.Companion.getSpUtil().put(Constants.KeySPJSON, datas.toString()).save();
            }
            ABCenterManager.ABCallBack callback = this.abCallback;
            if (callback != null) {
                JsonElement datas2 = responseBean.getDatas();
                callback.onSuccess(datas2 != null ? datas2.toString() : null);
            }
            Logger.Companion.d(Constants.TAG, "get ab success = " + responseBean.getDatas());
            return;
        }
        // A false success flag is logged and reaches the callback's onError.
        Logger.Companion companion = Logger.Companion;
        String tag = Constants.TAG;
        StringBuilder sb = new StringBuilder("get ab error, msg = ");
        sb.append(responseBean.getMessage());
        sb.append(", status = ");
        sb.append(responseBean.getStatus());
        companion.e(tag, sb.toString());
        ABCenterManager.ABCallBack callback = this.abCallback;
        if (callback != null) {
            // The Throwable carries the server's message, which may be null.
            callback.onError(new Throwable(responseBean.getMessage()));
        }
    }
}
