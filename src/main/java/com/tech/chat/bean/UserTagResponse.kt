package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * 响应数据
 */
data class UserTagResponse(
    @SerializedName("tags")
    var tags: String,
    @SerializedName("meete_star")
    var meeteStar: Boolean = false
)
