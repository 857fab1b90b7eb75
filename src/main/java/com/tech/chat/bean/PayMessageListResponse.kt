/*
 * Maps an entry's numeric id and its msg_id string, held in mags.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class PayMessageListResponse(
    @SerializedName("id") var id: Int,
    @SerializedName("msg_id") var mags: String
)
