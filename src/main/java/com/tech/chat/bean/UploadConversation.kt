/*
 * Request built on BaseRequest carrying a single integer under the JSON key target_id.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class UploadConversation(
    @SerializedName("target_id")
    var targetId: Int
):BaseRequest()
