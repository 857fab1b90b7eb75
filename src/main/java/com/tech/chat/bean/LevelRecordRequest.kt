package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * @FileName:
 * com.tech.chat.bean.LevelRecordRequest.kt
 */
data class LevelRecordRequest(
    //浏览位置
    @SerializedName("cursor")
    var cursor: Long?,
    @SerializedName("size")
    var size: Int
):BaseRequest()
