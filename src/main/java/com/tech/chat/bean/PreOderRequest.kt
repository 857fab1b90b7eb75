package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @param tranPurpose 交易事由
 * @param amount 金额
 * @param currencyCode 货币类型
 * @param productId 商品 id
 * @param detail 交易详情描述
 * @param body 交易主体描述
 * @param attachInfo 收款人信息
 */
data class PreOderRequest(
    @SerializedName("tran_purpose") var tranPurpose: String,
    @SerializedName("amount") var amount: Float,
    @SerializedName("currency_code") var currencyCode: String?,
    @SerializedName("product_id") var productId: String,
    @SerializedName("body") var body: String,
    @SerializedName("detail") var detail: String?,                  //交易详情描述
    @SerializedName("attach_info") var attachInfo: AttachInfo
) : BasePayRequest()
