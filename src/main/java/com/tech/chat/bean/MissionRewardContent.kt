package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 *  @Description 任务奖励品
 */
data class MissionRewardContent(
    @SerializedName("type") var type: Int,
    @SerializedName("content_id") var content_id: String,
    @SerializedName("name") var name: String?,
    @SerializedName("image") var image: String?,
    @SerializedName("amount") var amount: Float
)
