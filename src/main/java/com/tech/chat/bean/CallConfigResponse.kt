/*
 * Gson-parsed call settings: voice and video call switches, optional Currency prices for each, a
 * video cover address with its status, and a same-sex chat flag.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class CallConfigResponse(
    @SerializedName("voice_call_open")
    var voiceCallOpen: Boolean,

    @SerializedName("video_call_open")
    var videoCallOpen: Boolean,
    @SerializedName("video_call_price")
    var videoPrice: Currency?,
    @SerializedName("voice_call_price")
    var voicePrice: Currency?,
    /**
     * 视频封面地址
     */
    @SerializedName("video_cover")
    var videoCover: String,
    @SerializedName("video_cover_status")
    var voiceCoverStatus: Int,

    @SerializedName("same_sex_chat")
    var sameSexChat: Boolean = true
)
