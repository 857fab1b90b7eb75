/*
 * Carries a from id and a to id, serialized as from_id and to_id, on top of BaseRequest.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class PayMessageListRequest(
    @SerializedName(value = "from_id") var fromId: Int,
    @SerializedName(value = "to_id") var toId: Int
) : BaseRequest()
