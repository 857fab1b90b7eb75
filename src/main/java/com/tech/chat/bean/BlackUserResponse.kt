/*
 * A page of UserShowInfo entries with a cursor; both fields default to null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class BlackUserResponse(
    @SerializedName("cursor")
    var cursor: Int? = null,
    @SerializedName("content")
    var content: MutableList<UserShowInfo>? = null,
)
