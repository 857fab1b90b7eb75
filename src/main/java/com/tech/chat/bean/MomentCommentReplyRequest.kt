/*
 * Request body for replying to a moment comment, identified by its comment id.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class MomentCommentReplyRequest(
    @SerializedName("comment_id")
    var commentId: Long,
    @SerializedName("content")
    var content: String
) : BaseRequest()
