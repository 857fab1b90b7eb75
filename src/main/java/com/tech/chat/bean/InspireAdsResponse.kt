/*
 * Maps the remaining_times JSON field to the times property for callers.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class InspireAdsResponse(
    @SerializedName("remaining_times")
    var times: Int
)
