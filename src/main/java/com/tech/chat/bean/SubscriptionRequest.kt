/*
 * Request body describing a purchase by product id, original order id, gid, package name and
 * token, each renamed to the server's snake_case keys.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class SubscriptionRequest(
    @SerializedName("goods_id")
    var productId: String,
    @SerializedName("origin_order_id")
    var orderId: String,
    @SerializedName("gid")
    var gid: String,
    @SerializedName("package_name")
    var pkgName: String,
    @SerializedName("token")
    var token: String
) : BaseRequest()
