/*
 * Request built on BaseRequest carrying one integer under the JSON key scene.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class UploadSubsGuideRequest(
    @SerializedName("scene")
    var scene: Int,
):BaseRequest()
