package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * @param errorResult 错误信息
 * @param tranId 平台交易流水
 * @param payMethod 支付方式
 * @param success 是否成功
 */
data class PayResponse(
    @SerializedName("error_result") var errorResult: ErrorResult?,
    @SerializedName("tran_id") var tranId: String?,
    @SerializedName("pay_method") var payMethod: String?,
    @SerializedName("pay_success") var success: Boolean?
)
