/*
 * Response giving one user's subscription state: a status code, product id, and expire and create
 * times as Long values.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class SubscriptionStatusResponse(
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("status")
    var status: Int,
    @SerializedName("goods_id")
    var productId: String,
    @SerializedName("expire_time")
    var expireTime: Long,
    @SerializedName("create_time")
    var createTime: Long
)
