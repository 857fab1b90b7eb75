/*
 * Request body with an integer type and a single target id, a list of target ids, or both.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class DirectFriendRequest(
    @SerializedName("target_id")
    var userId: Int? = null,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("target_ids")
    var userIds: List<Int>? = null,
) : BaseRequest()
