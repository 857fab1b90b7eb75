package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of the moments under a topic, and whether another page follows.
 */
data class topicsMomentsResponse(
    @SerializedName("moments")
    var moment: List<Moment> = arrayListOf(),
    @SerializedName("has_next")
    var hasNext: Boolean = false
)
