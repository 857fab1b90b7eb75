/*
 * Gson fills this from a deduction reply; keys missing from the JSON leave result false and both
 * record ids 0.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class DeductAssetsResponse(
    @SerializedName("result")
    var result: Boolean? = false,
    @SerializedName("gift_giving_record_id")
    var recodeId: Int = 0,
    @SerializedName("redeem_goods_record_id")
    var goodsRecordId: Int = 0
)
