/*
 * Failure handler for an asset deduction request. It runs the optional onFailure action first,
 * then sends a key/value log entry holding the error code under the tag xx.
 */
package com.tech.chat.match.presenter;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeductFailureCallback extends Lambda implements Function2 {
    public final Function0 onFailure;

    @Override
    public Object invoke(Object code, Object message) {
        // The generic entry point unboxes the numeric code and casts the message, then delegates
        // to the typed overload.
        this.invoke(((Number)code).intValue(), (String)message);
        return Unit.INSTANCE;
    }

    public final void invoke(int code, String s) {
        Function0 callback = this.onFailure;
        if (callback != null) {
            callback.invoke();
        }

        ChatUtils.sendKeyValue("撤销扣除财产失败，code：", code, LogFile.Companion, "xx");
    }

    public DeductFailureCallback(Function0 onFailure) {
        super(2);
        this.onFailure = onFailure;
    }
}
