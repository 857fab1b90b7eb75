package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * How many visits to the user's profile are still unread.
 */
data class accessRecordUnreadResponse(
    @SerializedName("unread")
    var unread: Int = 0
)
