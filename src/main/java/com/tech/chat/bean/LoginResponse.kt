package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @FileName: com.tech.chat.bean.LoginResponse.kt
 */
data class LoginResponse(
    @SerializedName("state")
    var state: Int,
    @SerializedName("user_id")
    var userId: Int
)
