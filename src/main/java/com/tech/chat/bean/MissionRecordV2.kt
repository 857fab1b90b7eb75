package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 *  @Description 记录V2
 */
data class MissionRecordV2(@SerializedName("mission_id") var missionId: Int?)
