/*
 * Recommendation filter settings (gender, distance, age range and two show flags) that Gson reads
 * from snake_case keys and that are Serializable.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RecommendConfig(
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
) : Serializable
