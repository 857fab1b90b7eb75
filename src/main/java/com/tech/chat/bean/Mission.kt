package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *  @Description 实体
 */
data class Mission(
    @SerializedName("view_user_count") var viewUserCount: Int,
    @SerializedName("view_user_coins") var viewUserCoins: Int
) : Serializable
