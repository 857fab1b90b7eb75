/*
 * Describes a user's profile preview, one property per JSON key, where each @SerializedName ties a
 * snake_case key such as "total_like_me_count" to its Kotlin property so Gson reads and writes it
 * under that name.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * Several parameters (nickName, gender, voice, inviteUserId, inviteCode, authenticatePhoto and
 * both call flags) have no default, so the class has no no-arg constructor. Gson then creates
 * instances without running the constructor, and a key missing from the JSON leaves its field at
 * null, 0 or false instead of the Kotlin default, such as showAge 1, todayMood "lively" or
 * videoCoverStatus 2. Those defaults apply only when code calls the constructor directly. As a
 * data class, equality and copy() cover every property.
 */
data class UserPreviewInfo(
    @SerializedName("nick_name")
    var nickName: String?,
    @SerializedName("gender")
    var gender: Int?,
    @SerializedName("school")
    var school: String ="",
    @SerializedName("introduction")
    var introduction: String="",
    @SerializedName("age")
    var age: Int=0,
    @SerializedName("coins")
    var coins: Int=0,
    @SerializedName("weight")
    var weight: Int=0,
    @SerializedName("height")
    var height: Int=0,
    @SerializedName("constellation")
    var constellation: Int=0,
    @SerializedName("total_like_me_count")
    var total_like_me_count: Int=0,
    @SerializedName("today_like_me_count")
    var today_like_me_count: Int=0,
    @SerializedName("interests")
    var interests: String="",
    @SerializedName("character")
    var character: String="",
    @SerializedName("facades")
    var facades: ArrayList<Facade> = arrayListOf(),
    @SerializedName("birthday")
    var birthday: String="",

    @SerializedName("voice_introduction")
    var voice: String?,

    @SerializedName("invite_user_id")
    var inviteUserId: Int,
    @SerializedName("invite_code")
    var inviteCode: String?,
    @SerializedName("authenticate_state")
    var authState: Int =0,
    @SerializedName("authenticate_photo")
    var authenticatePhoto: String?,

    @SerializedName("voice_call_open")
    var voiceCallOpen: Boolean,
    @SerializedName("video_call_open")
    var videoCallOpen: Boolean,
    @SerializedName("gifts_received")
    var giftReceived: List<GiftDto> = arrayListOf(),
    @SerializedName("show_age")
    var showAge: Int=1,
    @SerializedName("subscription_status")
    var isVip:Int=0,
    @SerializedName("today_mood")
    var todayMood:String="lively",

    @SerializedName("user_level")
    var level:Int=0,
    @SerializedName("avatar_pendant")
    var pendant:String?=null,

    @SerializedName("device_type")
    var deviceType:Int?=null,
    @SerializedName("app_version")
    var appVersion:Int?=null,
    @SerializedName("country")
    var country:String?=null,
    @SerializedName("register_time")
    var registerTime:Long?=null,
    @SerializedName("video_cover")
    var videoCover: String="",
    @SerializedName("video_cover_status")
    var videoCoverStatus:Int=2,
)
