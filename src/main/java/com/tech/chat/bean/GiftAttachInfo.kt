/*
 * Gson model with an integer alignment field that defaults to zero.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GiftAttachInfo (
    @SerializedName("alignment")
    var alignment:Int = 0,
)
