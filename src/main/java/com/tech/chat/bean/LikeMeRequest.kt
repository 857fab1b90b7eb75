package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * @FileName:
 * com.tech.chat.bean.LikeMeRequest.kt
 */
data class LikeMeRequest(
    //加载页数
    @SerializedName("page")
    var page: Int? = null,
    //每页大小
    @SerializedName("size")
    var size: Int? = null
):BaseRequest()
