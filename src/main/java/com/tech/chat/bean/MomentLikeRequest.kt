/*
 * Request body pairing a moment id with a Boolean type flag, serialized under keys moment_id and
 * type.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class MomentLikeRequest(
    @SerializedName("moment_id")
    var momentId: Long,

    @SerializedName("type")
    var type: Boolean,
) : BaseRequest()
