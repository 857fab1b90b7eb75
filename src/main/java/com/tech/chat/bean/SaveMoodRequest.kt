/*
 * Request body with a single today_mood string.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Because the one parameter has a default of "lively", the request can be built with no arguments.
 */
data class SaveMoodRequest (
     @SerializedName("today_mood")var todayMood: String = "lively"
         )
    :BaseRequest()
