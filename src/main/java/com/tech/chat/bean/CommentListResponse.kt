/*
 * A page of comments with its cursor; either field may be null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class CommentListResponse(
    @field:SerializedName("cursor")
    var cursor: Long?,
    @field:SerializedName("comment_list")
    var comments: List<Comment>?,

    )
