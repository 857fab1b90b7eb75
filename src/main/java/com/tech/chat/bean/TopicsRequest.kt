/*
 * Request for one page of topics of a given type; size defaults to 20, so callers can pass only
 * page and type.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class TopicsRequest(
        @SerializedName("page")
        var page: Int,

        @SerializedName("type")
        var type: Int,

        @SerializedName("size")
        var size: Int = 20
) : BaseRequest()
