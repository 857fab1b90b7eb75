/*
 * Gson model of one redeemable product: its id plus nested price and exchange objects.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class RedeemItemGoodsVo(
    @SerializedName("goods_id")
    var productId: String,
    @SerializedName("price_info")
    var priceInfo: PriceVo,
    @SerializedName("exchange_info")
    var exchangeInfo: Props
)
