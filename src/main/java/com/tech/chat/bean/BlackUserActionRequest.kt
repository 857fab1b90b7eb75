/*
 * Gson request body holding a type and a target user id, serialized under target_id.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class BlackUserActionRequest(
    @SerializedName("type")
    var type: Int,
    @SerializedName("target_id")
    var target_user_id: Int

) : BaseRequest()
