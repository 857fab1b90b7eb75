/*
 * Gson request body naming an optional target user, sent under the key target_user.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class CallConfigRequest(
    @SerializedName("target_user")
    var targetUser: Int? = null
) : BaseRequest()
