/*
 * Holds one comment on a moment as read from JSON, with the replied-to comment's id, user and
 * nickname when it answers another comment. Every property has a default, and createTime reads the
 * synced server clock each time an instance is built without one.
 */
package com.tech.chat.bean

import app.wallet.ServerTimeSync
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 动态评论
 *
 */
data class Comment(

    @SerializedName("comment_id")
    var commentId: Long = -1,

    @SerializedName("user_id")
    var userId: Int = 0,

    @SerializedName("nick_name")
    var nickname: String? = "",

    @SerializedName("avatar")
    var avatar: String? = "",

    @SerializedName("gender")
    var gender: Int = 0,

    @SerializedName("content")
    var content: String = "",

    @SerializedName("create_time")
    var createTime: Long = ServerTimeSync.instance.currentServerTime(),

    @SerializedName("reply_comment_id")
    var replyCommentId: Long? = 0,

    @SerializedName("reply_user_id")
    var replyUserId: Int = 0,

    @SerializedName("reply_nick_name")
    var replyNickName: String? = "",

    @SerializedName("subscription_status")
    var isVip: Int = 0,

    @SerializedName("avatar_pendant")
    var pendant: String? = null,

    @SerializedName("age")
    var age : Int = 0,

    @SerializedName("user_level")
    var level : Int=0,

) : Serializable {
    companion object {
        /**
         * This negative id differs from the commentId default of -1, so a Comment built without an
         * id never matches it.
         */
        const val MOMENT_DETAIL_HEADER_ID = -10086L
    }

}
