/*
 * Notification paging request: a Long cursor and an Int size, serialized under keys cursor and
 * size.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class MomentNotifyRequest(
    @SerializedName("cursor")
    var cursor: Long,

    @SerializedName("size")
    var size: Int
) : BaseRequest()
