package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

/**
 *  @Description 请求任务
 */
data class MissionsRequest(@SerializedName("gender") var gender: Int?) : BaseRequest()
