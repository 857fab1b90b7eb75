/*
 * Carries a target id, a nullable cursor and a size as a BaseRequest, each sent under its
 * SerializedName key.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class UserMomentRequest(
    @SerializedName("target_id")
    var targetId: Int,
    @SerializedName("cursor")
    var cursor: Long?, //游标
    @SerializedName("size")
    var size: Int
): BaseRequest()
