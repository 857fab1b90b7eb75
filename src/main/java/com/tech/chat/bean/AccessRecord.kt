/*
 * One entry in an access-record list, mapped by Gson from snake_case keys. Every field defaults to
 * zero or an empty string.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class AccessRecord(
    @SerializedName("user_id") var userId: Int = 0,
    @SerializedName("cover") var cover: String = "",
    @SerializedName("nick_name") var nickName: String = "",
    @SerializedName("gender") var gender: Int = 0,
    @SerializedName("age") var age: Int = 0,
    @SerializedName("authenticate_state") var authState: Int = 0,
    @SerializedName("subscription_state") var subsState: Int = 0,
)
