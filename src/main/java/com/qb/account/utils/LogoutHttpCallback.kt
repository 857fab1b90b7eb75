/*
 * Finishes a logout request for a given QBAccountType. Only an HTTP success triggers the logout
 * for the matching provider, then clears the stored token and reports success. An unsuccessful
 * status or a transport error reports failure instead and leaves the token in place. The callback
 * may be null, in which case outcomes go unreported while the success path still logs out and
 * clears.
 */
package com.qb.account.utils

import com.qb.account.QBAccountType
import com.qb.account.QBTokenManager
import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.login.QBFB
import com.qb.account.login.QBGooglePlus
import com.qb.account.login.QBTW
import com.qb.account.login.callback.QBLogoutCallback
import com.qb.account.login.instagram.QBInstagram

/**
 * 注销回调
 *
 */
internal class LogoutHttpCallback(private val type: QBAccountType,
                                  private val callback: QBLogoutCallback?) : HttpCallback {

    override fun onComplete(response: Response) {
        val isSuccessful = response.isSuccessful
        // The outcome is decided by response.isSuccessful alone; the body is not read.
        if (isSuccessful) {
            // At most one of these checks matches, since type holds a single value. A type outside
            // the four listed skips provider logout but still clears the token.
            if (type == QBAccountType.FACEBOOK) {
                QBFB.INSTANCE.logout()
            }

            if (type == QBAccountType.TWITTER) {
                QBTW.INSTANCE.logout()
            }

            if (type == QBAccountType.GOOGLE) {
                QBGooglePlus.INSTANCE.logout()
            }
            if (type == QBAccountType.INSTAGRAM) {
                QBInstagram.INSTANCE.logout()
            }

            // The stored token is cleared. Success is reported through HttpUtil.handler.
            QBTokenManager.getInstance().clear()
            callback?.let {
                HttpUtil.handler.post {
                    callback.onSuccess()
                }
            }
        } else {
            callback?.let {
                HttpUtil.handler.post {
                    // Failure carries the HTTP status and the response message; this callback's
                    // onFailure takes no error-code string.
                    callback.onFailure(response.code, Exception(response.message))
                }
            }
        }
    }

    override fun onError(e: Exception) {
        callback?.let {
            HttpUtil.handler.post {
                // -2 marks a transport error that has no HTTP status.
                callback.onFailure(-2,e)
            }
        }

    }
}
