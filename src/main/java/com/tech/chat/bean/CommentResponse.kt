/*
 * Holds only the comment id returned for a created comment.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class CommentResponse(
    @field:SerializedName("comment_id")
    var commentId: Long
)
