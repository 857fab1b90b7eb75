/*
 * Request body for a page of access records. The cursor starts as null and the size defaults to
 * 20.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class AccessRecordRequest(@SerializedName("cursor") var cursor: Long? = null,
                               @SerializedName("size") var size: Int = 20
) : BaseRequest() {

}
