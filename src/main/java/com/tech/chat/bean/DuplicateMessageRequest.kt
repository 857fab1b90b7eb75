/*
 * Request body holding a single string, serialized by Gson under the content key.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class DuplicateMessageRequest(
    @SerializedName(value = "content")
    var content: String
) : BaseRequest()
