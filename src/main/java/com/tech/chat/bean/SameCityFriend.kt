/*
 * Gson-mapped user record holding a message, id, nickname, gender, avatar and friend flag, made
 * Serializable so it can pass through Java serialization.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * is_friend arrives as an Int rather than a Boolean, so callers compare its value themselves.
 */
data class SameCityFriend(
    @SerializedName("msg") var msg: String,
    @SerializedName("user_id") var userId: Int,
    @SerializedName("nick_name") var nickName: String,
    @SerializedName("gender") var gender: Int,
    @SerializedName("avatar") var avatar: String,
    @SerializedName("is_friend") var isFriend: Int
) : Serializable
