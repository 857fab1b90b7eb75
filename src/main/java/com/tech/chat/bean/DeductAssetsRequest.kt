/*
 * BaseRequest body for deducting assets, made of a type code plus optional payloads for gifts,
 * message spend in two forms, redeemed goods, gift packs, consumed items, item redemption and
 * lottery. Every payload defaults to null, while type has no default and must be passed, though it
 * may be null.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class DeductAssetsRequest(
    @SerializedName("type")
    var type: Int?,
    @SerializedName("gift_giving")
    var gift: GiftGiving? = null,
    @SerializedName("message_spend")
    var message: Currency? = null,
    @SerializedName("message_spend_v2")
    var messageV2: MutableList<MessageSpendV2>? = null,
    @SerializedName("redeem_goods")
    var redeemGoods: RedeemGoods? = null,
    @SerializedName("gift_packs")
    var giftPack:GiftPacks? = null,
    @SerializedName("consume_items")
    var consumeItem:MutableList<ConsumeItem>? = null,
    @SerializedName("redeem_item_goods")
    var redeemItemGoods:RedeemGoodsResponse? = null,
    @SerializedName("lottery")
    var lottery:LotteryResponse? = null,
) :BaseRequest()
