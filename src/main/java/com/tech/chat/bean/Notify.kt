/*
 * Holds one notification record parsed by Gson from snake_case JSON keys, tying a sender's profile
 * to a moment and an optional comment, with read and deletion flags and a creation time.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use,
 * leaving keys absent from the JSON at these values, such as type 1 and pendant null.
 */
data class Notify(
    @SerializedName(value = "notify_id") var notifyId: Long = 0L,
    @SerializedName(value = "user_id") var userId: Int = 0,
    @SerializedName(value = "nick_name") var nickName: String = "",
    @SerializedName(value = "avatar") var avatar: String = "",
    @SerializedName(value = "moment_id") var MomentId: Long = 0,
    @SerializedName(value = "moment_content") var momentContent: String = "",
    @SerializedName(value = "moment_image") var momentImage: String = "",
    @SerializedName(value = "moment_video") var momentVideo: String = "",
    @SerializedName(value = "comment_id") var commentId: Long = 0,
    @SerializedName(value = "comment_content") var commentContent: String = "",
    @SerializedName(value = "type") var type: Int = 1,
    @SerializedName(value = "read") var read: Boolean = false,
    @SerializedName(value = "create_time") var createTime: Long = 0L,
    @SerializedName(value = "moment_delete") var momentDelete: Boolean = false,
    @SerializedName("comment_delete") var comment_delete: Boolean = false,
    @SerializedName(value = "avatar_pendant") var pendant: String? = null
)
