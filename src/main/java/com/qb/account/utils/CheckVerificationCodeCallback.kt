/*
 * Maps a verification-code check response onto a QBEmailCallback, held in a field named
 * phoneCallback. The body's error_result.error_code selects the outcome: "SUCCESS" calls
 * onSuccess("success"). Every other code calls onFailure with the HTTP status, the code and an
 * Exception carrying error_msg.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBEmailCallback
import org.json.JSONException
import org.json.JSONObject

class CheckVerificationCodeCallback(private val phoneCallback: QBEmailCallback) : HttpCallback {

    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonBody = JSONObject(body)
            // If error_result is absent, the empty fallback yields errorCode "", which lands in
            // the else branch as a failure.
            val errorResult = jsonBody.optJSONObject("error_result") ?: JSONObject()
            val errorCode = errorResult.optString("error_code")
            val errorMsg = errorResult.optString("error_msg")
            when (errorCode) {
                "INVALID_PHONENUMBER","VERIFICATION_CODE_EXPIRED","INVALID_VERIFICATION_CODE "->{
                    HttpUtil.handler.post { phoneCallback.onFailure(response.code, errorCode, Exception(errorMsg)) }
                }
                "SUCCESS"->{
                    HttpUtil.handler.post { phoneCallback.onSuccess("success") }
                }
                else->{
                    HttpUtil.handler.post { phoneCallback.onFailure(response.code, errorCode, Exception(errorMsg)) }
                }
            }
        } catch (e: JSONException) {
            // The message is logged before the failure is posted with code -1 and the
            // JSONException itself.
            Logger.e("HttpUtil", e.message!!)
            HttpUtil.handler.post { phoneCallback.onFailure(-1, "JSON_EXCEPTION", e) }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post { phoneCallback.onFailure(-2, "NETWORK_ERROR", e) }
    }


}
