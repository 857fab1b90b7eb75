/*
 * Holds one topic as read from JSON, with Gson mapping each snake_case key onto a property; being
 * Serializable, a whole Topic can go through Java serialization.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Topic(
    @SerializedName("topic_id")
    var topicId: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("state")
    var state: Int,

    @SerializedName("introduction")
    var introduction: String?,

    @SerializedName("avatar")
    var avatar: String?,

    @SerializedName("background")
    var background: String?,

    @SerializedName("type")
    var type: Int

) : Serializable
