package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * @FileName:
 * com.tech.chat.bean.ListMatchingUserRequest.kt
 */
data class ListMatchingUserRequest (
    @SerializedName("gender")
    var gender: Int
):BaseRequest()
