/*
 * Receives the result of the IM login and writes it to the "about_chat" log file: the error code
 * and message on failure, a fixed line on success.
 */
package com.tech.chat.boot;

import app.capture.LogFile;
import app.chat.im.api.ImService;
import app.chat.helper.ChatUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ImLoginListener implements ImService.ResultCallback {
    @Override
    public void onError(int code, String msg) {
        Intrinsics.checkParameterIsNotNull(msg, "msg");
        LogFile.Companion.write("about_chat", ChatUtils.concatStringIntTwoStrings("登陆失败code:", code, " 错误信息", msg));
    }

    @Override
    public void onSuccess() {
        LogFile.Companion.write("about_chat", "Im登录成功");
    }
}
