/*
 * Request body that sends one nullable avatar_pendant string under the same JSON key.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class PendantRequest(
    @SerializedName("avatar_pendant")
    var avatar_pendant: String?
) : BaseRequest()
