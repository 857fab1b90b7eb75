/*
 * Gift details mapped by Gson (image, name and amount); Serializable so instances can go through
 * Java serialization.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftDto(
    @SerializedName("gift_image")
    var giftImage: String,
    @SerializedName("gift_name")
    var giftName: String,
    @SerializedName("gift_amount")
    var giftAmount: Int
) : Serializable
