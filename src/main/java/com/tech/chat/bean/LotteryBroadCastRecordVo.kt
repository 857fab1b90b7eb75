package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @FileName:
 * com.tech.chat.bean.LotteryBroadCastRecordVo.kt
 */
data class LotteryBroadCastRecordVo(
    @SerializedName("record_id")
    var recordId: Int?=null,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("nickname")
    var nickName: String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("content_id")
    var contentId: String?=null,
    @SerializedName("amount")
    var amount: Float
)
