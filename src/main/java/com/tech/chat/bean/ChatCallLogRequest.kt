/*
 * Carries one call-log entry as a request body: Gson writes each property under its annotated
 * snake_case key, and the class extends BaseRequest. Only callLogId is nullable, and Gson leaves
 * null fields out by default.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class ChatCallLogRequest(

        @SerializedName("timestamp")
        var timeStamp : Long,
        @SerializedName("type")
        var type : Int,
        @SerializedName("state")
        var state : Int,
        @SerializedName("target_id")
        var targetId : Int,
        @SerializedName("source")
        var source : Int,
        @SerializedName("call_log_id")
        var callLogId : Int?

):BaseRequest()
