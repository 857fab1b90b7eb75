/*
 * Request body extending BaseRequest that sends one integer location value.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class GetAdvertisementRequest(
    @SerializedName("location")
    var location: Int,
) : BaseRequest()
