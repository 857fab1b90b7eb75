package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 *  @Description 记录需求
 */
data class MissionRecord(@SerializedName("gender") var gender: Int?, @SerializedName("mission_id") var missionId: Int?)
