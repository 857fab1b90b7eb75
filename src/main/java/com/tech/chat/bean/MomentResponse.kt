/*
 * Moment list page whose cursor is nullable, so a reply without a cursor deserializes to null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class MomentResponse(
    @SerializedName("cursor")
    var cursor: Long?,

    @SerializedName("moments")
    var moment: List<Moment>
)
