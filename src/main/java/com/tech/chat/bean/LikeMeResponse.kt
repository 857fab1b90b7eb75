package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @FileName:
 * com.tech.chat.bean.LikeMeResponse.kt
 */
data class LikeMeResponse(
    @SerializedName("content")
    var content: ArrayList<UserShowInfo> = arrayListOf(),
    @SerializedName("page")
    var page: Int,
    @SerializedName("size")
    var size: Int,
    @SerializedName("total_pages")
    var totalPages: Int,
    @SerializedName("total_elements")
    var totalElements: Int,
    @SerializedName("has_next")
    var hasNext: Boolean
)
