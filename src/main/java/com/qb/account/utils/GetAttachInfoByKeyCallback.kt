/*
 * Reads attach_info from a JSON response and delivers it as a string to a QBStringCallback,
 * posting every result through HttpUtil.handler. Failures pass error_msg rather than error_code as
 * the text, so callers never see the code itself. The callback is a public property here.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.login.callback.QBStringCallback
import org.json.JSONException
import org.json.JSONObject

class GetAttachInfoByKeyCallback( val callback: QBStringCallback) :HttpCallback {

    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonObject = JSONObject(body)
            val error = jsonObject.optJSONObject("error_result") ?: JSONObject()
            // optString gives "" when attach_info is missing, so a SUCCESS response without it
            // delivers an empty string.
            val attach_info = jsonObject.optString("attach_info")
            val errorCode = error.optString("error_code")
            val errorMsg = error.optString("error_msg")
            when (errorCode) {
                "INVALID_PHONENUMBER", "VERIFICATION_CODE_AUTH_NOT_PRESENT ", "USER_HAS_BOUND ", "USER_NOT_FOUND " -> {
                    HttpUtil.handler.post { callback.onFailure(response.code, errorMsg) }
                }
                "SUCCESS" -> {
                    HttpUtil.handler.post { callback.onSuccess(attach_info) }
                }
                else -> {
                    HttpUtil.handler.post { callback.onFailure(response.code, errorMsg) }
                }
            }
        } catch (e: JSONException) {
            Logger.Companion.e("HttpUtil", e.message!!)
            // The text here is the JSONException message, paired with -1; onError passes the
            // network exception's message with -2.
            HttpUtil.handler.post { callback.onFailure(-1, e.message) }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post { callback.onFailure(-2, e.message) }
    }
}
