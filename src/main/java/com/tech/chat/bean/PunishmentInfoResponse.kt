/*
 * Carries a single end time, which Gson reads from the baned_publish_moment_end_time key.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class PunishmentInfoResponse(
        @SerializedName("baned_publish_moment_end_time")
        var endTime: Long = 0
)
