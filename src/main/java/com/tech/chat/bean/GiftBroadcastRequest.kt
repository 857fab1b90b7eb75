/*
 * Request body extending BaseRequest that sends attach_info as one string.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class GiftBroadcastRequest(
    @SerializedName("attach_info")
    var attach_info: String
) : BaseRequest()
