package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 *  @Description MeetsStar资格回参
 */
data class MeetsStarQualifyResponse(
    @SerializedName("qualify_status")
    var status: Int,
)
