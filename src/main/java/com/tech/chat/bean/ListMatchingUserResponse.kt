package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @FileName:
 * com.tech.chat.bean.ListMatchingUserResponse.kt
 */
data class ListMatchingUserResponse(
    @SerializedName("avatar_list")
    var avatar_list: List<String>
)
