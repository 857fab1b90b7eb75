/*
 * Success handler for the user-preview request that passes a non-null UserPreviewInfo to the
 * wrapped callback and always returns Unit.
 */
package com.tech.chat.momentnotification.presenter;

import com.tech.chat.bean.UserPreviewInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UserPreviewCallback extends Lambda implements Function1 {
    public final Function1 callBack;

    @Override
    public Object invoke(Object it) {
        // A null result is dropped here, so the callback hears nothing; only ErrorCallback sends
        // it null.
        if ((UserPreviewInfo)it != null) {
            this.callBack.invoke(it);
        }

        return Unit.INSTANCE;
    }

    public UserPreviewCallback(Function1 callBack) {
        super(1);
        this.callBack = callBack;
    }
}
