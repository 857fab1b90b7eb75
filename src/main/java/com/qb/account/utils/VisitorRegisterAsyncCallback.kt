/*
 * Handles a visitor-registration reply for an optional QBVisitorRegisterCallback, posting every
 * report through HttpUtil.handler. SUCCESS in error_result.error_code stores the reply's token
 * through QBTokenManager and then calls the no-argument onSuccess within the same posted task.
 * Every other code passes the response code and error_msg to onFailure. A parse failure passes -1
 * and onError passes -2, each with the exception's message.
 */
package com.qb.account.utils

import com.qb.account.QBTokenManager
import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBVisitorRegisterCallback

import org.json.JSONException
import org.json.JSONObject

class VisitorRegisterAsyncCallback(private val registerCallback: QBVisitorRegisterCallback?) : HttpCallback {
    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val json = JSONObject(body)
            val errorResult = json.optJSONObject("error_result")
            // Without error_result both values are null, so the when takes else and onFailure
            // receives a null message.
            val errorCode = errorResult?.optString("error_code")
            val errorMsg = errorResult?.optString("error_msg")
            val tokenString = json.optString("token")
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        QBTokenManager.getInstance().save(tokenString)
                        registerCallback?.onSuccess()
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
        HttpUtil.handler.post {
            registerCallback?.onFailure(-2, e.message)
        }
    }
}
