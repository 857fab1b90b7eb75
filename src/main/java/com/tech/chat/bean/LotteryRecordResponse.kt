package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @FileName:
 * com.tech.chat.bean.LotteryRecordResponse.kt
 */
data class LotteryRecordResponse (
    @SerializedName("cursor")
    var cursor: Int? =null,
    @SerializedName("record_list")
    var record_list: List<LotteryRecordVo> ? = null
)
