/*
 * Server time response; every field has a default, so any field missing from the JSON keeps 0 or
 * the string "0".
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class SystemTimeResponse(
    @SerializedName("timestamp")
    var timestamp: Long = 0,
    @SerializedName("beijing_date_time")
    var beijingDateTime: String = "0",
    @SerializedName("local_date_time")
    var localDateTime: String = "0"
)
