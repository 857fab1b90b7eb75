/*
 * Request body that posts a text comment on the moment with the given id.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class MomentCommentRequest(
    @SerializedName("moment_id")
    var momentId: Long,
    @SerializedName("content")
    var content: String
) : BaseRequest()
