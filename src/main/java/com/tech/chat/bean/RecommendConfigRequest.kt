/*
 * Holds the same six fields and JSON keys as RecommendConfig but extends BaseRequest instead of
 * being Serializable, so a field added to one class does not appear in the other.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class RecommendConfigRequest(
        @SerializedName("gender")
        var gender: Int,
        @SerializedName("distance")
        var distance: Int,
        @SerializedName("min_age")
        var minAge: Int,
        @SerializedName("max_age")
        var maxAge: Int,
        @SerializedName("show_location")
        var showLocation: Int,
        @SerializedName("show_age")
        var showAge: Int
) : BaseRequest()
