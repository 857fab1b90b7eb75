/*
 * One item use: the item code, a count and the target user's id, under snake_case keys.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class ConsumeItem(

        @SerializedName("item_code")
        var code : String,
        @SerializedName("num")
        var num : Int,
        @SerializedName("target_user_id")
        var userId : Int
)
