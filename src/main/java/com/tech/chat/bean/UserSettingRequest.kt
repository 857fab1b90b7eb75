/*
 * Carries the user settings sent to the server as a BaseRequest subclass, with Gson mapping each
 * short property name to its snake_case JSON key.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName as c

/**
 * Only phone, locName, pushOpts and email may be null; the coordinates and both flags must always
 * be supplied.
 */
data class UserSettingRequest(@c("phone") var phone: String?,
                              @c("location_name") var locName: String?,
                              @c("location_longitude") var longitude: Double,
                              @c("location_latitude") var latitude: Double,
                              @c("location_show_flag") var locShow: Boolean,
                              @c("push_flag") var pushFlag: Boolean,
                              @c("push_options") var pushOpts: String?,
                              @c("email") var email: String?) : BaseRequest()
