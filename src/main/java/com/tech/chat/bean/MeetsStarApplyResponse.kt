package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 *  @Description 应用MeetsStar回参
 */
data class MeetsStarApplyResponse(@SerializedName("apply_status") var status: Int)
