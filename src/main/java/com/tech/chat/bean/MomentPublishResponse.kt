/*
 * Publish reply holding the Long read from key moment_id in the field moment.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class MomentPublishResponse(
    @SerializedName("moment_id")
    var moment: Long
)
