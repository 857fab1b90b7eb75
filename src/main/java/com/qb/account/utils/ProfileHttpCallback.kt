/*
 * Reads a user-profile reply and hands its profile field, as a string, to a QBStringCallback on
 * SUCCESS. Failures carry only a number and a message: the HTTP status with error_msg, -1 with the
 * parse message, or -2 with the network exception's message. All of them are posted via
 * HttpUtil.handler.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.login.callback.QBStringCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取用户资料回调
 *
 */
internal class ProfileHttpCallback(private val callback: QBStringCallback) :
    HttpCallback {

    override fun onComplete(response: Response) {
        val responseBody = response.body
        try {
            val jsonObject = JSONObject(responseBody)
            val errorResult = jsonObject.optJSONObject("error_result")
            // optString on an object value returns its JSON text, so a nested profile object
            // arrives as a string such as {"name":"a"}.
            val profile = jsonObject.optString("profile")
            // These stay nullable, so with no error_result errorCode is null, no label matches,
            // and the else branch passes a null message.
            val errorCode = errorResult?.optString("error_code")
            val errorMsg = errorResult?.optString("error_msg")
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        callback.onSuccess(profile)
                    }
                }
                "USER_NOT_FOUND ",
                "INVALID_PHONENUMBER",
                "VERIFICATION_CODE_AUTH_NOT_PRESENT ",
                "USER_HAS_BOUND " -> {
                    HttpUtil.handler.post {
                        callback.onFailure(response.code,errorMsg)
                    }
                }
                else -> {
                    HttpUtil.handler.post {
                        callback.onFailure(response.code,errorMsg)
                    }
                }
            }
        } catch (jsonException: JSONException) {
            Logger.e("HttpUtil", jsonException.message!!)
            HttpUtil.handler.post {
                // Passes the JSONException's message describing why the body could not be parsed.
                callback.onFailure(-1,jsonException.message)
            }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post {
            callback.onFailure(-2, e.message)
        }
    }
}
