/*
 * Handles the access-token response: on success it stores the returned token through
 * QBTokenManager and hands the resulting access token to a QBGetAccessTokenCallback. The failure
 * callback takes only a status and a code string, never an exception.
 */
package com.qb.account.utils

import com.qb.account.QBAccountSdkApi
import com.qb.account.QBGetAccessTokenCallback
import com.qb.account.QBTokenManager
import com.qb.account.http.HttpCallback
import com.qb.account.http.Response
import org.json.JSONException
import org.json.JSONObject

class GetAccessTokenFromNetCallback(private val callback: QBGetAccessTokenCallback) : HttpCallback {
    override fun onComplete(response: Response) {
        val body = response.body
        try {
            val jsonBody = JSONObject(body)
            val errorResult = jsonBody.optJSONObject("error_result") ?: JSONObject()
            // Read before the error code is checked, so a failed response still yields a value, ""
            // when the field is absent.
            val token = jsonBody.optString("token")
            val errorCode = errorResult.optString("error_code")
            val errorMsg = errorResult.optString("error_msg")
            when (errorCode) {
                "SUCCESS" -> {
                    HttpUtil.handler.post {
                        // Saving runs inside the posted block, so the token is stored only when
                        // the handler runs it. save may return null, in which case onSuccess
                        // receives null.
                        val tokenBean = QBTokenManager.getInstance().save(token)
                        Logger.d(QBAccountSdkApi.TAG, "token有效期:" + tokenBean?.expiresin + "秒")
                        callback.onSuccess(tokenBean?.accessToken)
                    }
                }
                "FAIL","INVALID_PARAM"-> {
                    HttpUtil.handler.post { callback.onFailure(response.code, errorCode) }
                }
                else -> {
                    HttpUtil.handler.post { callback.onFailure(response.code, errorCode) }
                }
            }
        } catch (e: JSONException) {
            // The JSONException is dropped; the caller only sees -1 and JSON_EXCEPTION.
            HttpUtil.handler.post { callback.onFailure(-1, "JSON_EXCEPTION") }
        }
    }

    override fun onError(e: Exception) {
        // The exception is likewise not passed on; -2 with NETWORK_ERROR is all the caller gets.
        HttpUtil.handler.post { callback.onFailure(-2, "NETWORK_ERROR") }
    }
}
