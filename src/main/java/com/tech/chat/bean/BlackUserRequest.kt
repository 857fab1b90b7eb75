/*
 * Gson request body for cursor-based paging: an optional cursor plus a page size.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class BlackUserRequest(
    @SerializedName("cursor")
    var cursor: Int?,
    @SerializedName("size")
    var size: Int
) : BaseRequest()
