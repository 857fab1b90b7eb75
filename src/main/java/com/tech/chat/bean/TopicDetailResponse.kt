/*
 * Wraps the list of topics read from the JSON key topics.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class TopicDetailResponse(
        @SerializedName("topics")
        var topics: ArrayList<Topic>
)
