/*
 * Carries tran_id, order_id, package_name and token, all non-null, plus a nullable price, and
 * extends BasePayRequest.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class VerifyOderRequest(
    @SerializedName("tran_id") var tranId: String,
    @SerializedName("order_id") var orderId: String,
    @SerializedName("package_name") var packageName: String,
    @SerializedName("token") var token: String,
    @SerializedName("price")
    var price: String?
) : BasePayRequest()
