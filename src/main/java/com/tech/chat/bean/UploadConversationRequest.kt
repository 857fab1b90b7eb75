/*
 * Request pairing a target_id with an integer entrance value, each under its own snake_case JSON
 * key.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class UploadConversationRequest(
    @SerializedName("target_id")
    var targetId: Int,
    @SerializedName("entrance")
    var entrance: Int
):BaseRequest()
