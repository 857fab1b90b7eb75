/*
 * Holds a user's profile as a value object that Gson fills from JSON or writes back to it, with
 * the SerializedName annotation imported under the short alias c so each property states its wire
 * key.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName as c

import java.io.Serializable

/**
 * Property names can differ from their JSON keys: nickname maps to nick_name, and isVip holds the
 * integer subscription_status rather than a boolean. Only authenticateState and isVip default to
 * 0, so Kotlin callers may leave out just those two. Java serialization of the whole object
 * succeeds only if Facade, Mission and the list holding the facades are serializable too.
 */
data class UserProfile(@c("facades") var facades: List<Facade>,
                       @c("nick_name") var nickname: String,
                       @c("gender") var gender: Int,
                       @c("age") var age: Int,
                       @c("distance") var distance: Double,
                       @c("constellation") var constellation: Int,
                       @c("interests") var interests: String?,
                       @c("height") var height: Int,
                       @c("weight") var weight: Int,
                       @c("introduction") var introduction: String?,
                       @c("birthday") var birthday: Long,
                       @c("total_like_me_count") var totalLikeMeCount: Int,
                       @c("today_like_me_count") var todayLikeMeCount: Int,
                       @c("coins") var coins: Int,
                       @c("sign") var sign: Boolean,
                       @c("yesterday_sign") var yesterdaySign: Boolean,
                       @c("misson") var misson: Mission?,
                       @c("school") var school: String?,
                       @c("voice_introduction") var voiceIntroduction: String?,
                       @c("authenticate_state") var authenticateState: Int = 0,
                       @c("authenticate_photo") var authenticatePhoto: String?,
                       @c("voice_call_open") var voiceCallOpen: Boolean,
                       @c("video_call_open") var videoCallOpen: Boolean,
                       @c("subscription_status") var isVip: Int = 0) : Serializable
