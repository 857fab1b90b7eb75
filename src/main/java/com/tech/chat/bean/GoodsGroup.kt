/*
 * Gson model pairing an original price with optional lists of items, currencies and gifts, each
 * null when absent.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GoodsGroup (
    @SerializedName("origin_price")
    var origin_price: Float,


    @SerializedName("items")
    var items: List<ItemBean>?,

    @SerializedName("currency")
    var currency: List<CurrencyBean>?,

    @SerializedName("gifts")
    var gifts: List<GiftBean>?
)
