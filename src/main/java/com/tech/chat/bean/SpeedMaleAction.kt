/*
 * Request that acts on one target user by id; type defaults to 1 when the caller omits it.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class SpeedMaleAction(
    @SerializedName("target_id")
    // 要勾搭/拒绝的目标用户id
    var targetId: Int,
    @SerializedName("type")
    var type: Int = 1
) : BaseRequest()
