/*
 * Tags arrive as one string, left nullable because a JSON null can replace the empty default.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class TagsResponse(
    @SerializedName("tags")
    var tags: String? = ""
)
