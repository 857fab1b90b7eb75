/*
 * Asks for the subscription status of several users at once; userIds serializes as the JSON array
 * user_ids.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class SubscriptionStatusRequest(
    @SerializedName("user_ids")
    var userIds: Array<Int>
) : BaseRequest()
