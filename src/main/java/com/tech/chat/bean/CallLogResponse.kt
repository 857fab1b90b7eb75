/*
 * Gson-parsed call log id paired with its Currency price.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class CallLogResponse(
    @SerializedName("call_log_id")
    var logId: Int,
    @SerializedName("price")
    var price: Currency
)
