/*
 * One banner parsed by Gson, mapping banner_id onto id, with name, image and link declared as
 * non-null strings.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class BannerResponse(
    @SerializedName("banner_id")
    var id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("image")
    var image: String,
    @SerializedName("link")
    var link: String
)
