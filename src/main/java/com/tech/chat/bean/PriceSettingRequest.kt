/*
 * Request body that sets a price for a function_type, with currency sent as "diamond" unless the
 * caller passes another value.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class PriceSettingRequest(
    @SerializedName("function_type") var type: Int,
    @SerializedName("price") var price: Float,
    @SerializedName("currency") var currency: String = "diamond"
) : BaseRequest()
