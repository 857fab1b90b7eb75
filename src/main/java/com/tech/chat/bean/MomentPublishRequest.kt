/*
 * Request body for publishing a moment, whose fields map to snake_case JSON keys through
 * SerializedName.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

/**
 * Every field has a default, so callers set only what they post; unset coordinates are sent as
 * 0.0, and topicTds is written under topic_ids.
 */
data class MomentPublishRequest(
    @SerializedName("content")
    var content: String = "",

    @SerializedName("images")
    var images: List<String> = ArrayList(),

    @SerializedName("video")
    var video: String  = "",

    @SerializedName("longitude")
    var longitude: Double  = 0.0,

    @SerializedName("latitude")
    var latitude: Double  = 0.0,

    @SerializedName("topic_ids")
    var topicTds: ArrayList<Int>  = ArrayList(),
) : BaseRequest()
