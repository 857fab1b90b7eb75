/*
 * Interprets the JSON body of a phone-number change response for a QBPhoneCallback, posting every
 * outcome through HttpUtil.handler. A "SUCCESS" error_code becomes onSuccess("success"). Every
 * other code becomes onFailure with the HTTP status, the code and error_msg.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBPhoneCallback
import org.json.JSONException
import org.json.JSONObject

class ChangePhoneNumberCallback(private val callback: QBPhoneCallback) : HttpCallback {
    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonObject = JSONObject(body)
            // A missing error_result becomes an empty object, so errorCode is "" and the else
            // branch reports failure.
            val error = jsonObject.optJSONObject("error_result") ?: JSONObject()
            val errorCode = error.optString("error_code")
            val errorMsg = error.optString("error_msg")
            when (errorCode) {
                "INVALID_PHONENUMBER", "VERIFICATION_CODE_AUTH_NOT_PRESENT " -> {
                    HttpUtil.handler.post { callback.onFailure(response.code, errorCode, Exception(errorMsg)) }
                }
                "SUCCESS" -> {
                    HttpUtil.handler.post { callback.onSuccess("success") }
                }
                else -> {
                    HttpUtil.handler.post { callback.onFailure(response.code, errorCode, Exception(errorMsg)) }
                }
            }
        } catch (e: JSONException) {
            // Unlike the sibling callbacks, a parse failure here is not logged; it is only
            // reported as -1 with code JSON_EXCEPTION.
            HttpUtil.handler.post { callback.onFailure(-1, "JSON_EXCEPTION", e) }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post { callback.onFailure(-2, "NETWORK_ERROR", e) }
    }
}
