package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @FileName:
 * com.tech.chat.bean.LevelPendant.kt
 */
data class LevelPendant (
    // 等级
    @SerializedName("level")
    var level: Int,
    // 挂件码
    @SerializedName("avatar_pendant_code")
    var avatar_pendant_code: String?,
    // 挂件url
    @SerializedName("avatar_pendant_url")
    var avatar_pendant_url: String?
)
