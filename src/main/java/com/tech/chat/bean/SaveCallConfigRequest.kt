/*
 * Request body carrying call settings: voice and video toggles, a video cover string and a
 * same-sex chat flag, each written by Gson under its snake_case key.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * None of the four fields has a default, so every setting must be supplied on construction.
 */
data class SaveCallConfigRequest(
    @SerializedName("voice_call_open")var voiceCallOpen : Boolean,
    @SerializedName("video_call_open")var videoCallOpen : Boolean,
    @SerializedName("video_cover")var videoCover : String,
    @SerializedName("same_sex_chat")var sameSexChat : Boolean
                                 ) :BaseRequest()
