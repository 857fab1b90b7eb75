/*
 * Request body whose call_log_source value is 1 when no type is passed.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class PriceRequest(@SerializedName("call_log_source") var type: Int = 1) : BaseRequest()
