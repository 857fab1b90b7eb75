/*
 * Gson-mapped, Serializable feed post holding text, images or video, the author's profile, level
 * and pendant, comment and like counts, like state and topics.
 */
package com.tech.chat.bean

import app.wallet.ServerTimeSync
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Moment(
    @SerializedName("moment_id")
    var momentId: Long = -1,
    //文本
    @SerializedName("content")
    var content: String = "",
    @SerializedName("images")
    var images: List<String>? = emptyList(),
    //视频
    @SerializedName("video")
    var video: String? = "",

    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("avatar")
    var avatar: String? = "",
    @SerializedName("nick_name")
    var nickname: String? = "",
    @SerializedName("gender")
    var gender: Int = 0,
    @SerializedName("age")
    var age: Int = 0,
    @SerializedName("authenticate_state")

    var authState: Int = 0,
    @SerializedName("subscription_status")

    var isVip: Int = 0,
    @SerializedName("comment_count")

    var commentCount: Int = 0,
    @SerializedName("like_count")

    var likeCount: Int = 0,
    @SerializedName("liked")

    var liked: Boolean = false,
    @SerializedName("create_time")
    var createTime: Long = ServerTimeSync.instance.currentServerTime(),
    @SerializedName("user_level")
    var level: Int = 0,

    @SerializedName("avatar_pendant")
    var pendant: String? = null,
    @SerializedName("topics")
    var topicIds: ArrayList<TopicMoment> = arrayListOf(),
    var isHot: Boolean = false,
    var isListPlay:Boolean = false
) : Serializable
