/*
 * Response holding a set of scene ids and a trigger timestamp that may be null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class SubsInfoResponse(
    @SerializedName("scene_set")
    var scene: Set<Int>,

    @SerializedName("trigger_timestamp")
    var trigger_timestamp: Long?
)
