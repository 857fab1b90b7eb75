/*
 * Handles the reply to a third-party account registration and passes the result to an optional
 * QBRegisterCallback, posting every call through HttpUtil.handler. On SUCCESS the token is saved
 * through QBTokenManager first, then onSuccess receives the userProfile given at construction
 * together with the has_registered flag. Other codes report only the response code and error_msg.
 * Parse failures report -1 and onError reports -2, each with the exception's message.
 */
package com.qb.account.utils

import com.qb.account.QBTokenManager
import com.qb.account.bean.QBThirdUserProfile
import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.login.callback.QBRegisterCallback

import org.json.JSONException
import org.json.JSONObject

class ThirdRegisterAsyncCallback(private val registerCallback: QBRegisterCallback?, val userProfile: QBThirdUserProfile?) :
    HttpCallback {
    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val json = JSONObject(body)
            val errorResult = json.optJSONObject("error_result")
            val errorCode = errorResult?.optString("error_code")
            val errorMsg = errorResult?.optString("error_msg")
            val tokenString = json.optString("token")
            // optBoolean yields false when has_registered is missing or not a boolean, and
            // onSuccess then receives false.
            val hasRegistered = json.optBoolean("has_registered")
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        QBTokenManager.getInstance().save(tokenString)
                        registerCallback?.onSuccess(userProfile, hasRegistered)
                    }
                }
                "INVALID_PARAM",
                "FAIL" -> {
                    HttpUtil.handler.post { registerCallback?.onFailure(response.code, errorMsg) }
                }
                else -> {
                    HttpUtil.handler.post { registerCallback?.onFailure(response.code, errorMsg) }
                }
            }
        } catch (e: JSONException) {
            HttpUtil.handler.post { registerCallback?.onFailure(-1, e.message) }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post { registerCallback?.onFailure(-2, e.message) }
    }
}
