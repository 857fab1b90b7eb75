/*
 * Reports the result of an unbind-account request to a QBPhoneCallback, with each call posted
 * through HttpUtil.handler. The JSON body's error_result.error_code decides the outcome. SUCCESS
 * calls onSuccess("success"). Every other code, the listed ones included, calls onFailure with the
 * response code, the code and an Exception holding error_msg. Bodies that cannot be parsed report
 * -1 with JSON_EXCEPTION, and onError reports -2 with NETWORK_ERROR.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBPhoneCallback

import org.json.JSONException
import org.json.JSONObject

class UnBindingAccountAsyncCallback(private val phoneCallback: QBPhoneCallback): HttpCallback {

    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonObject = JSONObject(body)
            // error_result is required. getJSONObject throws if it is missing, which sends the
            // reply to the JSON_EXCEPTION branch.
            val errorResult = jsonObject.getJSONObject("error_result")
            val errorCode = errorResult.optString("error_code")
            val errorMsg = errorResult.optString("error_msg")
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post(Runnable { phoneCallback?.onSuccess("success") })
                }
                "VERIFICATION_CODE_AUTH_NOT_PRESENT ",
                "USER_HAS_BOUND ",
                "USER_NOT_FOUND ",
                "INVALID_PHONENUMBER" -> {
                    HttpUtil.handler.post(Runnable { phoneCallback?.onFailure(response.code, errorCode, Exception(errorMsg)) })
                }
                else -> {
                    HttpUtil.handler.post(Runnable { phoneCallback?.onFailure(response.code, errorCode, Exception(errorMsg)) })
                }
            }
        } catch (e: JSONException) {
            Logger.e("HttpUtil", e.message!!)
            HttpUtil.handler.post(Runnable { phoneCallback?.onFailure(-1, "JSON_EXCEPTION", e) })
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post(Runnable{ phoneCallback?.onFailure(-2, "NETWORK_ERROR", e) })
    }
}
