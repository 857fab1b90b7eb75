/*
 * Request for a topic's moments, paged by page and size.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

/**
 * Only topicId is required: type and cursor stay null unless set, size defaults to 20 and page to
 * 0.
 */
data class TopicsMomentsRequest(
        @SerializedName("topic_id")
        var topicId: Int,

        @SerializedName("type")
        var type: Int? = null,

        @SerializedName("cursor")
        var cursor: Long? = null,

        @SerializedName("size")
        var size: Int = 20,

        @SerializedName("page")
        var page: Int = 0
) : BaseRequest()
