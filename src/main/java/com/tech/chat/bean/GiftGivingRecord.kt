/*
 * Gson-mapped holder for a single gift-giving record id.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GiftGivingRecord(
    @SerializedName("gift_giving_record_id")
    var giftGivingRecordId:Int
)
