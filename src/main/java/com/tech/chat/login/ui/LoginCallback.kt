/*
 * Result callback for an IM login that only writes debug logs: the error code and message on
 * failure, or a success line.
 */
package com.tech.chat.login.ui

import app.capture.LogFile
import app.im.callback.ResultCallbacks

internal class LoginCallback : ResultCallbacks.ResultCallback {
    override fun onError(errorCode: Int, msg: String) {
        LogFile.logDebug("LoginChoiceActivity", "登陆失败code:".plus(errorCode).plus(" 错误信息" + msg))
    }

    override fun onSuccess() {
        LogFile.logDebug("LoginChoiceActivity", "登录成功")
    }
}
