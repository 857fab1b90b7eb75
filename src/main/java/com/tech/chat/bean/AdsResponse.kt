/*
 * Carries one advertisement parsed by Gson, each SerializedName binding a snake_case JSON key to a
 * property.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * Id, image and both time fields are declared non-null, while the text and link fields may be
 * absent.
 */
data class AdsResponse(
    @SerializedName("advertisement_id")
    var id: Int,
    @SerializedName("title")
    var title: String?,
    @SerializedName("button_text")
    var button_text: String?,
    @SerializedName("image")
    var image: String,
    @SerializedName("description")
    var description: String?,
    @SerializedName("link")
    var link: String?,
    @SerializedName("link_title")
    var link_title: String?,
    @SerializedName("start_time")
    var start_time: Long,
    @SerializedName("end_time")
    var end_time: Long
)
