/*
 * Serializable backpack item holding a gift_id and num, mapped by Gson.
 */
package com.tech.chat.bean

import app.backpack.BackpackItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftBags(
    @SerializedName("gift_id") var giftId: Int,
    @SerializedName("num") var num: Int
) :Serializable, BackpackItem{

    /**
     * Returns a new instance with the same two fields, like copy().
     */
    fun clone(): GiftBags = GiftBags(giftId,num)
}
