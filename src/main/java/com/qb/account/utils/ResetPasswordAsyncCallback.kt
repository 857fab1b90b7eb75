/*
 * Turns the JSON body of a password-reset reply into a QBEmailCallback report, with each call
 * posted through HttpUtil.handler instead of made directly. SUCCESS in error_result.error_code
 * gives onSuccess("success"), and no token is stored. Every other code goes to onFailure with the
 * response code, that code and an Exception carrying error_msg. Parse errors report -1 with
 * JSON_EXCEPTION, and transport errors from onError report -2 with NETWORK_ERROR.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBEmailCallback

import org.json.JSONException
import org.json.JSONObject

class ResetPasswordAsyncCallback (private val callback: QBEmailCallback) : HttpCallback {
    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonObject = JSONObject(body)
            // getJSONObject throws JSONException when error_result is absent, so such a reply is
            // reported as -1 with JSON_EXCEPTION and never reaches the when below.
            val errorResult = jsonObject.getJSONObject("error_result")
            val errorCode = errorResult.optString("error_code")
            val errorMsg = errorResult.optString("error_msg")
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post(java.lang.Runnable {
                        callback?.onSuccess("success")
                    })
                }
                "INVALID_PHONENUMBER",
                "INCORRECT_OLD_PASSWORD ",
                "NEW_PASSWORD_SAME_TO_OLD_PASSWORD " -> {
                    HttpUtil.handler.post(java.lang.Runnable {
                        callback?.onFailure(response.code, errorCode, Exception(errorMsg))
                    })
                }
                else -> {
                    HttpUtil.handler.post(java.lang.Runnable {
                        callback?.onFailure(response.code, errorCode, Exception(errorMsg))
                    })
                }
            }
        } catch (e: JSONException) {
            Logger.e("HttpUtil", e.message!!)
            HttpUtil.handler.post(java.lang.Runnable {
                callback?.onFailure(-1, "JSON_EXCEPTION", e)
            })
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post(java.lang.Runnable {
            callback?.onFailure(-2, "NETWORK_ERROR", e)
        })
    }

}
