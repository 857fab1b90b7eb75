/*
 * Carries a user's level, experience and avatar values, which Gson reads from the named JSON keys.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * Of the five fields, only experience_upgrade is declared nullable, so Kotlin callers must handle
 * its null case.
 */
data class UserLevelInfoResponse(
    /**
     * 用户等级
     */
    @SerializedName("user_level")  var user_level: Int,
    /**
     * 现有经验
     */
    @SerializedName("experience_gained") var experience_gained: Int,
    /**
     * 升级剩余经验
     */
    @SerializedName("experience_upgrade") var experience_upgrade: Int?,
    /**
     * 装饰性头像
     */
    @SerializedName("avatar_pendant") var avatar_pendant: String,
    /**
     * 头像
     */
    @SerializedName("avatar") var avatar: String
)
