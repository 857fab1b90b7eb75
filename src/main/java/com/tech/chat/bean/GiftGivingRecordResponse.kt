/*
 * Groups a nullable list of gift-giving records under one target user id, which has a Kotlin
 * default of 0.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GiftGivingRecordResponse(
    @SerializedName("target_user_id")
    var userId: Int? = 0,
    @SerializedName("records")
    var recodes: List<GiftGivingRecordVo>?
)
