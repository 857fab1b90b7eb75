/*
 * Request body for a page of redeem records; page is required, size defaults to 30.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class RedeemRecordRequest(
    @SerializedName("page")
    var page: Int,
    @SerializedName("size")
    var size: Int = 30
) : BaseRequest()
