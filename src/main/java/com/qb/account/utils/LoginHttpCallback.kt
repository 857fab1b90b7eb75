/*
 * Completes a login whose result goes to a QBEmailCallback. A SUCCESS error_code saves the reply's
 * token and reports "success"; any other code reports failure with that code and error_msg. Unlike
 * the optional reads in the other callbacks, error_result is required here, so its absence takes
 * the JSON_EXCEPTION path with code -1. Network errors report -2.
 */
package com.qb.account.utils

import com.qb.account.QBTokenManager
import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBEmailCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 登录回调
 *
 */
internal class LoginHttpCallback(private val phoneLoginCallback: QBEmailCallback) :
    HttpCallback {

    override fun onComplete(response: Response) {
        val responseBody = response.body
        try {
            val jsonObject = JSONObject(responseBody)
            // getJSONObject throws JSONException when error_result is missing or is not an object,
            // so {"token":"t"} ends in onFailure(-1, "JSON_EXCEPTION", ...).
            val errorResult = jsonObject.getJSONObject("error_result")
            val token = jsonObject.optString("token")
            val errorCode = errorResult.optString("error_code")
            val errorMsg = errorResult.optString("error_msg")
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        // The token is saved on the handler's thread just before onSuccess runs,
                        // so the caller already finds it stored.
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
