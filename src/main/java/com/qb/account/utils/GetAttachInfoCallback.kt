/*
 * Extracts attach_info from a JSON response for a QBStringCallback. SUCCESS delivers that value.
 * Every other error_code delivers HTTP status plus error_msg, and parse or network failures
 * deliver -1 or -2 with the exception message.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.login.callback.QBStringCallback
import org.json.JSONException
import org.json.JSONObject

class GetAttachInfoCallback(private val callback: QBStringCallback) : HttpCallback {
    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonObject=JSONObject(body)
            // A body without error_result gives an empty object here, so errorCode is "" and the
            // outcome is a failure with an empty message.
            val error = jsonObject.optJSONObject("error_result") ?: JSONObject()
            // Taken from the top level, not from error_result. It becomes "" when absent, so
            // onSuccess can receive an empty string.
            val attach_info=jsonObject.optString("attach_info")
            val errorCode=error.optString("error_code")
            val errorMsg=error.optString("error_msg")
            when (errorCode){
                "INVALID_PHONENUMBER","VERIFICATION_CODE_AUTH_NOT_PRESENT ","USER_HAS_BOUND ","USER_NOT_FOUND "->{
                    HttpUtil.handler.post { callback.onFailure(response.code,errorMsg) }
                }
                "SUCCESS"->{
                    HttpUtil.handler.post { callback.onSuccess(attach_info) }
                }
                else->{
                    HttpUtil.handler.post { callback.onFailure(response.code,errorMsg) }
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
