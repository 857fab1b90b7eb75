/*
 * Returns the full JSON body of a basic-info response to a QBStringCallback once
 * error_result.error_code is "SUCCESS". Other codes report HTTP status with error_msg, parse
 * failures -1 and network errors -2, each carrying a message string. All outcomes are posted
 * through HttpUtil.handler.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.login.callback.QBStringCallback
import org.json.JSONException
import org.json.JSONObject

class GetBasicInfoCallback(private val callback: QBStringCallback) : HttpCallback {
    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonObject = JSONObject(body)
            // If error_result is missing, errorCode is "" and the response is treated as a failure
            // with an empty message.
            val error = jsonObject.optJSONObject("error_result") ?: JSONObject()
            val errorCode = error.optString("error_code")
            val errorMsg = error.optString("error_msg")
            when (errorCode) {
                "INVALID_PHONENUMBER", "VERIFICATION_CODE_AUTH_NOT_PRESENT ", "USER_HAS_BOUND ", "USER_NOT_FOUND " -> {
                    HttpUtil.handler.post { callback.onFailure(response.code, errorMsg) }
                }
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        // The error block is removed so the caller receives only the data fields.
                        // For example, an error_result object alongside a name field is passed on
                        // as just the name field.
                        jsonObject.remove("error_result")
                        callback.onSuccess(jsonObject.toString())
                    }
                }
                else -> {
                    HttpUtil.handler.post { callback.onFailure(response.code, errorMsg) }
                }
            }
        } catch (e: JSONException) {
            Logger.e("HttpUtil", e.message!!)
            HttpUtil.handler.post { callback.onFailure(-1, e.message) }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post { callback.onFailure(-2, e.message) }
    }
}
