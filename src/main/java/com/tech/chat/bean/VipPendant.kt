/*
 * Holds an avatar pendant's code and URL, both nullable, read from JSON keys.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class VipPendant(
    @SerializedName("avatar_pendant_code")
    var avatar_pendant_code: String?,
    @SerializedName("avatar_pendant_url")
    var avatar_pendant_url: String?,
)
