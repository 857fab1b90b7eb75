/*
 * Gson model mapping chat_user_id, gender and msg_count, all of which default to zero.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class FemaleTalkV2(
    @SerializedName("chat_user_id")
    var id: Int = 0,
    @SerializedName("gender")
    var gender: Int = 0,
    @SerializedName("msg_count")
    var count: Int = 0
)
