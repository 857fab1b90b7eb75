/*
 * BaseRequest subclass carrying a nullable list of user ids, serialized as user_ids.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class GiftGivingRecordRequest(
    @SerializedName("user_ids")
    var userId: List<Int>?
):BaseRequest()
