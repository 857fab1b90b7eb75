/*
 * Parses the JSON body of a registration reply and reports the outcome to a QBEmailCallback,
 * posting every report through HttpUtil.handler instead of calling it directly. onComplete reads
 * error_result.error_code. SUCCESS saves the reply's token through QBTokenManager and then calls
 * onSuccess, both within the same posted task. Any other code calls onFailure with the response
 * code, the error code and an Exception wrapping error_msg. A body that fails to parse reports -1,
 * and a transport error from onError reports -2.
 */
package com.qb.account.utils

import com.qb.account.QBTokenManager
import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBEmailCallback

import org.json.JSONException
import org.json.JSONObject

class RegisterAsyncCallback(private val callback: QBEmailCallback) : HttpCallback {
    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonObject = JSONObject(body)
            val errorResult = jsonObject.optJSONObject("error_result")
            val token = jsonObject.optString("token")
            // A missing error_result leaves both strings empty, so the when falls to else and
            // onFailure gets an empty error code and message.
            val errorCode = errorResult?.optString("error_code") ?: ""
            val errorMsg = errorResult?.optString("error_msg") ?: ""
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post(java.lang.Runnable {
                        QBTokenManager.getInstance().save(token)
                        callback?.onSuccess("success")
                    })
                }
                "VERIFICATION_CODE_AUTH_NOT_PRESENT ",
                "USER_REGISTERED ",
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
