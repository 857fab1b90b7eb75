package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

/**
 * The user ids to ask about: the current user first, then the friend.
 */
data class getWhoIsFriendPaidRequest(
    @SerializedName("user_ids")
    var userIds: List<Int>
) : BaseRequest()
