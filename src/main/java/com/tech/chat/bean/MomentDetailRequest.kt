/*
 * Request body holding one moment id, serialized by Gson under key moment_id.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class MomentDetailRequest(
    @SerializedName("moment_id")
    var momentId: Long,
) : BaseRequest()
