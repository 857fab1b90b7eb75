package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

/**
 * Non-nullable fields are always serialized. With Gson's default settings, a null interests,
 * character, introduction, birthday, school or voiceIntroduction is left out instead of being sent as null.
 */
data class EditUserProfileRequest(
    @SerializedName("facades")
    var facades: MutableList<Facade>,

    @SerializedName("avatar")
    var avatar: String,

    @SerializedName("nick_name")
    var nickname: String,

    @SerializedName("gender")
    var gender: Int,

    @SerializedName("interests")
    var interests: String?,

    @SerializedName("character")
    var character: String?,

    @SerializedName("height")
    var height: Int,

    @SerializedName("weight")
    var weight: Int,

    @SerializedName("introduction")
    var introduction: String?,

    @SerializedName("birthday")
    var birthday: Long?,

    @SerializedName("school")
    var school: String?,

    @SerializedName("voice_introduction")
    var voiceIntroduction: String?,
) : BaseRequest()
