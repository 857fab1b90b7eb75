package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

/**
 *  @Description 请求匹配
 */
data class MatchRequest(var longitude: Double, var latitude: Double) : BaseRequest()
