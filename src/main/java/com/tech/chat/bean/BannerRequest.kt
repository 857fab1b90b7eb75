/*
 * Request extending BaseRequest that sends an integer location under the location key.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class BannerRequest(
    @SerializedName("location")
    var location: Int
) : BaseRequest()
