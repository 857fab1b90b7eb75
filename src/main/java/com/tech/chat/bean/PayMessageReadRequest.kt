/*
 * Names one message by its msg_id string together with its from and to ids, on top of BaseRequest.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class PayMessageReadRequest(
    @SerializedName("msg_id") var msgId: String,
    @SerializedName("from_id") var fromId: Int,
    @SerializedName("to_id") var toId: Int
) : BaseRequest()
