/*
 * Turns the JSON body of an account-binding response into a QBPhoneCallback result. Only
 * error_result.error_code "SUCCESS" gives onSuccess("success"). Any other code gives onFailure
 * with the HTTP status, that code and error_msg wrapped in an Exception. Every result is posted
 * through HttpUtil.handler rather than called inline.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBPhoneCallback
import org.json.JSONException
import org.json.JSONObject

class BindingAccountCallback(private val phoneCallback: QBPhoneCallback) : HttpCallback {

    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonObject=JSONObject(body)
            // With no error_result object, the empty fallback makes errorCode "", so the else
            // branch reports failure with an empty code.
            val error = jsonObject.optJSONObject("error_result") ?: JSONObject()
            val errorCode=error.optString("error_code")
            val errorMsg=error.optString("error_msg")
            when (errorCode){
                "INVALID_PHONENUMBER","VERIFICATION_CODE_AUTH_NOT_PRESENT ","USER_HAS_BOUND ","USER_NOT_FOUND "->{
                    HttpUtil.handler.post { phoneCallback.onFailure(response.code,errorCode ,Exception(errorMsg)) }
                }
                "SUCCESS"->{
                    HttpUtil.handler.post { phoneCallback.onSuccess("success") }
                }
                else->{
                    HttpUtil.handler.post { phoneCallback.onFailure(response.code,errorCode ,Exception(errorMsg)) }
                }
            }
        } catch (e: JSONException) {
            Logger.e("HttpUtil", e.message!!)
            // -1 marks an unparsable body and -2 in onError marks a transport failure, so callers
            // can tell these apart from HTTP status codes.
            HttpUtil.handler.post { phoneCallback.onFailure(-1, "JSON_EXCEPTION", e) }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post { phoneCallback.onFailure(-2, "NETWORK_ERROR", e) }
    }
}
