package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @Description 实体
 */
data class MessageSpendV2(
    @SerializedName("chat_user_id") var id: Int = 0,
    @SerializedName("gender") var gender: Int = 0,
    @SerializedName("msg_count") var count: Int = 0
)
