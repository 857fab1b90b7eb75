package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Request body for ads that carries only a required integer type.
 */
data class AdsRequest(@SerializedName("type") var  type:Int
) :BaseRequest(){
}
