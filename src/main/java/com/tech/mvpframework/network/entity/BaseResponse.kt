package com.tech.mvpframework.network.entity

import java.io.Serializable

/**
 * The wrapper every chat API answer comes in: errorCode 0 means success and data holds the
 * answer; any other code comes with errorMsg.
 */
data class BaseResponse<T>(
        var errorCode: Int = 0,
        var errorMsg: String? = null,
        var data: T? = null
) : Serializable
