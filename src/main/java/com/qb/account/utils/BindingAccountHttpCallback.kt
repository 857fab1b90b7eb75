/*
 * Turns the server's reply to an account-binding request into a QBPhoneCallback result. onComplete
 * parses the body as JSON, reads error_result.error_code and reports success with binding_account,
 * or failure with the code and error_msg. onError covers requests that got no reply. Every outcome
 * is posted through HttpUtil.handler, so the callback runs on that handler's thread rather than
 * the caller's.
 */
package com.qb.account.utils

import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import com.qb.account.register.callback.QBPhoneCallback
import org.json.JSONException
import org.json.JSONObject

/**
 * 绑定后台HttpCallback
 *
 */
internal class BindingAccountHttpCallback(private val phoneCallback: QBPhoneCallback) :
    HttpCallback {

    override fun onComplete(response: Response) {
        val responseBody = response.body
        try {
            val jsonObject = JSONObject(responseBody)
            val errorResult = jsonObject.optJSONObject("error_result")
            val bindingAccount = jsonObject.optString("binding_account")
            // A missing error_result gives an empty code, which falls to the else branch, so
            // {"binding_account":"a"} yields onFailure(response.code, "", Exception("")).
            val errorCode = errorResult?.optString("error_code") ?: ""
            val errorMsg = errorResult?.optString("error_msg") ?: ""
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        // binding_account is read with optString, so a SUCCESS reply without it
                        // passes an empty string.
                        phoneCallback.onSuccess(bindingAccount)
                    }
                }
                "USER_NOT_FOUND ",
                "INVALID_PHONENUMBER",
                "VERIFICATION_CODE_AUTH_NOT_PRESENT ",
                "USER_HAS_BOUND " -> {
                    HttpUtil.handler.post {
                        phoneCallback.onFailure(response.code, errorCode,Exception(errorMsg))
                    }
                }
                else -> {
                    HttpUtil.handler.post {
                        phoneCallback.onFailure(response.code, errorCode,Exception(errorMsg))
                    }
                }
            }
        } catch (jsonException: JSONException) {
            // -1 marks an unparsable body, keeping it apart from HTTP status codes and from the -2
            // used for transport errors.
            Logger.e("HttpUtil", jsonException.message!!)
            HttpUtil.handler.post {
                phoneCallback.onFailure(-1,"JSON_EXCEPTION", jsonException)
            }
        }
    }

    override fun onError(e: Exception) {
        HttpUtil.handler.post {
            phoneCallback.onFailure(-2,"NETWORK_ERROR", e)
        }
    }
}
