/*
 * Request body holding one moment id, serialized by Gson under the moment_id key.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class DeleteMomentRequest(
    @SerializedName("moment_id")
    var momentId: Long
) : BaseRequest()
