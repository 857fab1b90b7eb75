/*
 * Error reply with a code and message, both strings and either of them nullable.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class ErrorResult(
    @SerializedName("error_code")
    var errorCode: String?,
    @SerializedName("error_msg")
    var errorMsg: String?
)
