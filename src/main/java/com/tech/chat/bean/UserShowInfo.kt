/*
 * Holds one user's profile as a single flat record, mapped from JSON keys in snake_case to Kotlin
 * properties through Gson's @SerializedName on each backing field, with the Kotlin default values
 * supplying the optional properties. It implements Serializable, so writing it with Java
 * serialization also requires the Facade and GiftDto element types to be serializable.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class UserShowInfo(

    @field:SerializedName("user_id")
    var userId: Int,

    @field:SerializedName("facades")
    var facades: List<Facade>,

    @field:SerializedName("nick_name")
    var nickname: String,

    @field:SerializedName("gender")
    var gender: Int,

    @field:SerializedName("age")
    var age: Int,

    @field:SerializedName("distance")
    var distance: Double,

    @field:SerializedName("constellation")
    var constellation: Int,

    @field:SerializedName("interests")
    var interests: String?,

    @field:SerializedName("character")
    var character: String?,

    @field:SerializedName("height")
    var height: Int,

    @field:SerializedName("weight")
    var weight: Int,

    @field:SerializedName("introduction")
    var introduction: String?,

    @field:SerializedName("super_like_me")
    var superLikeMe: Boolean,

    @field:SerializedName("school")
    var school: String?,

    @field:SerializedName("voice_introduction")
    var voiceIntroduction: String?,

    @field:SerializedName("online")
    var online: Boolean = false,

    @field:SerializedName("recommend_user")
    var recommendUser: Boolean = false,

    @field:SerializedName("friend_time")
    var friendTime: Long = 0,

    @field:SerializedName("like_time")
    var likeTime: Long = 0,

    @field:SerializedName("degree")
    var degree: BigDecimal = BigDecimal(0),

    @field:SerializedName("max_degree")
    var maxDegree: BigDecimal = BigDecimal(0),

    @field:SerializedName("authenticate_state")
    var authenticateState: Int = 0,

    @field:SerializedName("authenticate_photo")
    var authenticatePhoto: String? = null,

    @field:SerializedName("voice_call_open")
    var voiceCallOpen: Boolean = false,

    @field:SerializedName("video_call_open")
    var videoCallOpen: Boolean = false,

    @field:SerializedName("gifts_received")
    var giftReceived: MutableList<GiftDto> = mutableListOf(),

    @field:SerializedName("friend_type")
    var friendType: Int = 1,

    @field:SerializedName("friend_source")
    var friendSource: Int = 0,

    @field:SerializedName("subscription")
    var isVip: Int = 0,

    @field:SerializedName("user_level")
    var level: Int = 0,

    @field:SerializedName("avatar_pendant")
    var pendant: String?=null,

    @field:SerializedName("avatar")
    var avatar: String?=null,

    @field:SerializedName("last_active_time")
    var last_active_time: Long=0,

    @field:SerializedName("black_time")
    var black_time: Long=0,

    @field:SerializedName("paid_user_id")
    var paid_user_id: Int = 0,

    @field:SerializedName("device_type")
    var deviceType: Int?=null,

    @field:SerializedName("app_version")
    var appVersion: Int?=null,

    @field:SerializedName("user_subscription_status")
    var isVipStatus: Int= 0,

    var femaleInviteIsMatchFriend: Boolean = false,

):Serializable
