/*
 * Handles the reply to a verification-code login. On an error_code of SUCCESS it stores the
 * returned token through QBTokenManager and then calls onSuccess; otherwise it reports the
 * server's code and message. Parse errors map to -1 with JSON_EXCEPTION and transport errors to -2
 * with NETWORK_ERROR, and all of them are delivered via HttpUtil.handler.
 */
package com.qb.account.utils

import com.qb.account.QBTokenManager
import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.login.callback.QBPhoneLoginCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 验证码登录回调
 *
 */
internal class LoginByVerificationCodeHttpCallback(private val phoneLoginCallback: QBPhoneLoginCallback) :
        HttpCallback {

    override fun onComplete(response: Response) {
        val responseBody = response.body
        try {
            val jsonObject = JSONObject(responseBody)
            val errorResult = jsonObject.optJSONObject("error_result")
            val token = jsonObject.optString("token")
            // An absent error_result leaves errorCode empty, which routes the reply to the else
            // branch.
            val errorCode = errorResult?.optString("error_code") ?: ""
            val errorMsg = errorResult?.optString("error_msg") ?: ""
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        // Saving inside the posted block, before onSuccess, means the token is
                        // already stored when the caller is told login worked. A missing token
                        // field is saved as an empty string.
                        QBTokenManager.getInstance().save(token)
                        phoneLoginCallback.onSuccess("success")
                    }
                }
                "INCORRECT_PASSWORD ", "INVALID_PHONENUMBER" -> {
                    HttpUtil.handler.post {
                        phoneLoginCallback.onFailure(response.code, errorCode, Exception(errorMsg))
                    }
                }
                else -> {
                    HttpUtil.handler.post {
                        // Any code not listed above, including an empty one, is reported the same
                        // way, with the HTTP status of the reply.
                        phoneLoginCallback.onFailure(response.code, errorCode, Exception(errorMsg))
                    }
                }
            }
        } catch (jsonException: JSONException) {
            Logger.e("HttpUtil", jsonException.message!!)
            HttpUtil.handler.post {
                phoneLoginCallback.onFailure(-1,"JSON_EXCEPTION", jsonException)
            }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post {
            phoneLoginCallback.onFailure(-2,"NETWORK_ERROR", e)
        }
    }
}
