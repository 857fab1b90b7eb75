/*
 * Answers whether a phone number is already registered, passing the reply's existing flag to a
 * QBAccountCallback<Boolean> when error_code is SUCCESS. Other codes report failure with the code
 * and error_msg. -1 marks a body that is not JSON and -2 a transport error, each posted through
 * HttpUtil.handler.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBAccountCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 查询手机号是否已存在回调
 *
 */
internal class MobileExitingHttpCallback(private val callback: QBAccountCallback<Boolean>) : HttpCallback {

    override fun onComplete(response: Response) {
        val responseBody = response.body
        try {
            val jsonObject = JSONObject(responseBody)
            val errorResult = jsonObject.optJSONObject("error_result")
            // A missing error_result yields an empty code and sends the reply to the else branch.
            val errorCode = errorResult?.optString("error_code") ?: ""
            val errorMsg = errorResult?.optString("error_msg") ?: ""
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        // optBoolean gives false when existing is absent or not convertible to a
                        // boolean, so a SUCCESS reply without it reads as not existing.
                        callback.onSuccess(jsonObject.optBoolean("existing"))
                    }
                }
                "VERIFICATION_CODE_AUTH_NOT_PRESENT ", "INVALID_PHONENUMBER" -> {
                    HttpUtil.handler.post {
                        callback.onFailure(response.code, errorCode, Exception(errorMsg))
                    }
                }
                else -> {
                    HttpUtil.handler.post {
                        // Unlisted codes, including the empty one, report the HTTP status of the
                        // reply.
                        callback.onFailure(response.code, errorCode, Exception(errorMsg))
                    }
                }
            }
        } catch (jsonException: JSONException) {
            Logger.e("HttpUtil", jsonException.message!!)
            HttpUtil.handler.post {
                callback.onFailure(-1, "JSON_EXCEPTION", jsonException)
            }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post {
            callback.onFailure(-2, "NETWORK_ERROR", e)
        }
    }
}
