/*
 * Serves as the error callback for MainPresenter's gift request. It is a shared two-argument
 * function that takes a numeric code and a message, writes both to LogFile under the "about_gift"
 * tag, and returns Unit.
 */
package com.tech.chat.main.presenter;

import app.capture.LogFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GiftErrorLogger extends Lambda implements Function2 {
    public static final GiftErrorLogger INSTANCE = new GiftErrorLogger();

    @Override
    public Object invoke(Object code, Object message) {
        int intValue = ((Number) code).intValue();
        String s = (String) message;
        // A null message fails here, before anything is logged.
        if (s == null) {
            Intrinsics.checkParameterIsNotNull(null, "s");
            throw null;
        }
        LogFile.Companion.log("about_gift", "拉取礼物失败 " + intValue + "  " + s);
        return Unit.INSTANCE;
    }

    public GiftErrorLogger() {
        super(2);
    }
}
