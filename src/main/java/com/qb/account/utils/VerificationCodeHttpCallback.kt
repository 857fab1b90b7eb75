/*
 * Handles the reply to a verification-code request, reporting "success" to a QBEmailCallback when
 * error_code is SUCCESS and otherwise reporting the code and error_msg. error_result is required,
 * so its absence throws JSONException and ends in onFailure(-1, "JSON_EXCEPTION", ...). Transport
 * errors end in -2 with NETWORK_ERROR.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBEmailCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 获取验证码回调
 *
 */
internal class VerificationCodeHttpCallback(
    private val verificationCodeCallback: QBEmailCallback) : HttpCallback {

    override fun onComplete(response: Response) {
        val responseBody = response.body
        try {
            val jsonObject = JSONObject(responseBody)
            // getJSONObject throws when error_result is missing or not an object, so {} ends in
            // the catch block.
            val errorResult = jsonObject.getJSONObject("error_result")
            val verificationCodePrefix = jsonObject.optString("verification_code_prefix")
            val errorCode = errorResult.optString("error_code")
            val errorMsg = errorResult.optString("error_msg")
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        // The caller receives only the literal "success", not any field of the
                        // reply.
                        verificationCodeCallback.onSuccess("success")
                    }
                }
                "INVALID_PARAM", "FAIL" -> {
                    HttpUtil.handler.post {
                        // INVALID_PARAM and FAIL are reported with the reply's HTTP status, code
                        // and message.
                        verificationCodeCallback.onFailure(response.code, errorCode, Exception(errorMsg))
                    }
                }
                else -> {
                    HttpUtil.handler.post {
                        // Any other code follows the same failure route with the HTTP status of
                        // the reply.
                        verificationCodeCallback.onFailure(response.code, errorCode, Exception(errorMsg))
                    }
                }
            }
        } catch (jsonException: JSONException) {
            Logger.e("HttpUtil", jsonException.message!!)
            HttpUtil.handler.post {
                verificationCodeCallback.onFailure(-1,"JSON_EXCEPTION", jsonException)
            }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post {
            verificationCodeCallback.onFailure(-2,"NETWORK_ERROR", e)
        }
    }
}
