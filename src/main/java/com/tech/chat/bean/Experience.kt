/*
 * Gson model pairing a description text with an integer experience value.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class Experience(
    @SerializedName("description")
    var description: String,
    @SerializedName("experience")
    var experience: Int,
)
