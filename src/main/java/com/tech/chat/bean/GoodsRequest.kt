/*
 * Request body extending BaseRequest with an optional type, null by default.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class GoodsRequest(
    @SerializedName("type")
    var type: Int? = null,


    ) : BaseRequest()
