/*
 * Registration request body that Gson maps field by field onto the snake_case keys named in each
 * @SerializedName.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * The caller must supply nickname, birthday, avatar and inviteUserId with non-null values, and
 * must also pass each nullable account and profile field, though null is allowed; gender alone
 * defaults to 0.
 */
data class RegisterRequest(
        @SerializedName(value = "nick_name")
        var nickname: String,
        @SerializedName(value = "gender")
        var gender: Int = 0,
        @SerializedName(value = "birthday")
        var birthday: String,
        @SerializedName(value = "avatar")
        var avatar: String,
        @SerializedName(value = "facades")
        var facades: MutableList<Facade>?,
        @SerializedName(value = "phone")
        var phone: String?,
        @SerializedName(value = "apple_account")
        var appleAccount: String?,
        @SerializedName(value = "fb_account")
        var fbAccount: String?,
        @SerializedName(value = "snapchat_account")
        var snapAccount: String?,
        @SerializedName(value = "email")
        var email: String?,
        @SerializedName(value = "invite_user_id")
        var inviteUserId: Int,
        @SerializedName(value = "school")
        var school: String?,
        @SerializedName(value = "voice_introduction")
        var voiceIntroduction: String?,
        @SerializedName(value = "invite_code")
        var inviteCode: String?
) : BaseRequest()
