/*
 * Notification page: the unread count, a Long cursor of the same type MomentNotifyRequest takes,
 * and the Notify list.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class MomentNotifyResponse(
    @SerializedName("un_read")
    var unRead: Int,

    @SerializedName("cursor")
    var cursor: Long,

    @SerializedName("notify_list")
    var notifyList: List<Notify>
)
