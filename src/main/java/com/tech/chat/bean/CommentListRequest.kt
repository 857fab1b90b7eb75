/*
 * Asks for a page of comments on one moment; cursor defaults to null and size defaults to 20.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class CommentListRequest(
    @field:SerializedName("moment_id")
    var momentId: Long,
    @field:SerializedName("cursor")
    var cursor: Long? = null,
    @field:SerializedName("size")
    var size: Int = 20
) : BaseRequest()
