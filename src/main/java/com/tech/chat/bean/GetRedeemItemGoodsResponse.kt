/*
 * Gson response holding the goods_list array as a list of RedeemItemGoodsVo.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GetRedeemItemGoodsResponse(@SerializedName("goods_list") var goods_list : kotlin.collections.List<RedeemItemGoodsVo>)
