/*
 * Request body that sends a list of sensitive-word records, serialized by Gson under the key
 * records.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class SensitiveWordsRequest(
    @SerializedName("records")
    var records: List<SensitiveWordsRecordItem>
) : BaseRequest()
