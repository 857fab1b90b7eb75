/*
 * Gson model of one goods entry: id, name, quantity, payment currency and amount, optional display
 * style and description, and an optional GoodsGroup.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GoodsResponse(
    /**
     * 商品id
     */
    @SerializedName("id")
    var id: String,


    /***
     * 商品名称
     */
    @SerializedName("name")
    var name: String,


    /***
     * 商品数量
     */
    @SerializedName("num")
    var num: Int,


    /***
     * 商品币种
     */
    @SerializedName("pay_currency_code")
    var currencyCode: String,


    /***
     * 商品支付价格
     */
    @SerializedName("pay_amount")
    var amount: Float,


    /***
     * 商品展示样式
     */
    @SerializedName("mark")
    var mark: Int?,


    /***
     * 商品描述
     */
    @SerializedName("description")
    var description: String?,


    @SerializedName("attach_info")
    var attach_info: GoodsGroup?

) {
    /**
     * Builds a new GoodsResponse from the current field values; attach_info is passed by
     * reference, so the copy and the original share one GoodsGroup.
     */
    fun clone(): GoodsResponse {
        return GoodsResponse(
            id,
            name,
            num,
            currencyCode,
            amount,
            mark,
            description,
            attach_info
        )
    }
}
