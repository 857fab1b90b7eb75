/*
 * Gson-mapped view of one gift-giving record: its id, status, gift, count, sending user, target
 * user and creation time.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field except createTime is nullable and defaults to 0; createTime is a non-null Long
 * defaulting to 0.
 */
data class GiftGivingRecordVo(
    @SerializedName("gift_giving_record_id")
    var record: Int? = 0,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("gift_id")
    var giftId: Int? = 0,
    @SerializedName("gift_num")
    var giftNum: Int? = 0,
    @SerializedName("user_id")
    var userId: Int? = 0,
    @SerializedName("target_user_id")
    var targetUserId: Int? = 0,
    @SerializedName("create_time")
    var createTime:Long = 0
)
