/*
 * Pairs a topic id with a moment type; both default to 0, which gives a no-argument constructor.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TopicMoment(
        @SerializedName("topic_id")
        var id: Int = 0,

        @SerializedName("topic_moment_type")
        var type: Int = 0
) : Serializable
