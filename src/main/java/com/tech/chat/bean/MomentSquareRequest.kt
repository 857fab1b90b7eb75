/*
 * Square feed request sending a refresh flag with the browsed and sent-but-unbrowsed moment ids.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

/**
 * Type and coordinates default to zero, so callers must supply only refresh and the two id lists.
 */
data class MomentSquareRequest(
    @SerializedName("refresh")
    var refresh: Boolean,

    @SerializedName("browsed_moment_ids")
    var browsedMomentIds: List<Long>,

    @SerializedName("sent_no_browsed_moment_ids")
    var nonBrowsedMomentIds: List<Long>,

    @SerializedName("type")
    var type: Int = 0,

    @SerializedName("longitude")
    var longitude: Double = 0.0,

    @SerializedName("latitude")
    var latitude: Double  = 0.0
) : BaseRequest()
