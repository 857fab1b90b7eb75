/*
 * Request body naming a user_id, with inform_the_other sent as false unless the caller sets it.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class ProfileRequest(@SerializedName("user_id")var userId:Int?, @SerializedName("inform_the_other")var informOther:Boolean = false):BaseRequest()
