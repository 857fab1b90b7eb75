/*
 * Result callback that only writes debug log lines: one fixed message on success, and the error
 * code and message on error.
 */
package app.login.listener;

import app.capture.LogFile;
import app.im.callback.ResultCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class LoginStatusCallback implements ResultCallbacks.ResultCallback {

    @Override
    public void onSuccess() {
        LogFile.Companion.debug("xx", "\u767b\u5f55\u6210\u529f");
    }

    @Override
    public void onError(int i, String str) {
        if (str == null) {
            // A null message throws here instead of being logged.
            Intrinsics.checkParameterIsNotNull(str, "msg");
        }
        LogFile.Companion.debug("xx", "登陆失败code:" + i + " 错误信息" + str);
    }
}
