package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * 响应数据
 */
data class UserSettingResponse(
    @SerializedName("phone")
    var phone: String?,          //手机号
    @SerializedName("location_name")
    var locationName: String?,   //地址名
    @SerializedName("location_show_flag")
    var locationShowFlag: Boolean,    //地址是否展示
    @SerializedName("push_flag")
    var pushFlag: Boolean,       //是否接受推送
    @SerializedName("push_options")
    var pushOptions: String?,    //推送设置
   @SerializedName("fb_account")
    var fbAccount: String?,
    @SerializedName("apple_account")
    var appleAccount: String?,
    @SerializedName("email")
    var email: String?
)
