/*
 * Request body that Gson serializes with the ids list under the target_ids key.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class DegreesRequest(
    @SerializedName("target_ids")
    var type: List<Int>
) : BaseRequest()
