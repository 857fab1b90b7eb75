/*
 * Logs a failed banner load: one shared two-argument callback joins the error code and message
 * into a single line and writes it to the error log under the RecommendUsers tag.
 */
package com.tech.chat.recommend.presenter;

import app.capture.LogFile;
import app.chat.helper.ChatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BannerErrorCallback extends Lambda<Unit> implements Function2<Integer,String,Unit> {
    public static final BannerErrorCallback VOICE_TYPE = new BannerErrorCallback();
    public BannerErrorCallback() {
        super(2);
    }

    @Override
    public Unit invoke(Integer code, String msg) {
        int codeValue = code.intValue();
        String msg2 = msg;
        // A null message throws before anything is logged, and because the code is unboxed on the
        // line above, a null code throws as well.
        if (msg2 == null) {
            Intrinsics.checkParameterIsNotNull(null, "msg");
            throw null;
        }
        String text = ChatUtils.concatStringIntCharString("load banner error = [", codeValue, ']', msg2);
        if (text == null) {
            Intrinsics.checkParameterIsNotNull(null, "msg");
            throw null;
        }
        LogFile.Companion.error("RecommendUsers", text);
        return Unit.INSTANCE;
    }
}
