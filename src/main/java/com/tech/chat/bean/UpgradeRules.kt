/*
 * One rule giving the experience value tied to a type string.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class UpgradeRules(
        @SerializedName("type")
        var type: String,

        @SerializedName("experience_value")
        var experience_value: Int
)
