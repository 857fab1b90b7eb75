/*
 * Request carrying only a record id, sent under the redeem_goods_record_id key.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName as c

data class RedeemDetailRequest(
        @c("redeem_goods_record_id")
        var recordId: Int) : BaseRequest() {
}
