/*
 * Gift pack mapped by Gson, holding its id, a list of GiftBags and its PriceVo price info.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * priceInfo has no default, so Kotlin callers must always pass it.
 */
data class GiftPack (
    @SerializedName("gift_packs_id")
    var packId:Int = 0,
    @SerializedName("gift_num_list")
    var giftList:java.util.ArrayList<GiftBags> = ArrayList(),
    @SerializedName("price_info")
    var priceInfo:PriceVo
)
