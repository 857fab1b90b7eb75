/*
 * Groups four CurrencyCode entries read from the JSON keys message, revoke, voice and video, each
 * of which may be null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("message") var sendMessage: CurrencyCode?,
    @SerializedName("revoke")  var revoke: CurrencyCode?,
    @SerializedName("voice")  var agore_voice: CurrencyCode?,
    @SerializedName("video")  var agore_video: CurrencyCode?
)
