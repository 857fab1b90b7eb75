/*
 * Reports the outcome of a retrieve-password request to a QBEmailCallback, posting each call
 * through HttpUtil.handler. The body is parsed as JSON, and error_result.error_code picks the
 * branch. SUCCESS calls onSuccess("success") with no token handling. Any other code calls
 * onFailure with the response code, the code and an Exception wrapping error_msg. Unparseable
 * bodies map to -1 with JSON_EXCEPTION, and onError maps to -2 with NETWORK_ERROR.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBEmailCallback

import org.json.JSONException
import org.json.JSONObject

class RetrievePasswordAsyncCallback(private val callback: QBEmailCallback) : HttpCallback {

    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonObject = JSONObject(body)
            val errorResult = jsonObject.optJSONObject("error_result")
            // Unlike the reset-password handler, an absent error_result is not a parse error here.
            // Both strings default to empty, and the reply reaches the else branch.
            val errorCode = errorResult?.optString("error_code") ?: ""
            val errorMsg = errorResult?.optString("error_msg") ?: ""
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post(java.lang.Runnable {
                        callback?.onSuccess("success")
                    })
                }
                "VERIFICATION_CODE_AUTH_NOT_PRESENT ",
                "INVALID_PHONENUMBER" -> {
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
