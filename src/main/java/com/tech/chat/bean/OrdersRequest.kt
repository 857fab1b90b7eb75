/*
 * Pairs a nullable transaction id with a nullable goods id, on top of BaseRequest.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class OrdersRequest(
    @SerializedName("tran_id") var tranId: String?,
    @SerializedName("goods_id") var goodsId: String?
) : BaseRequest()
