/*
 * Request carrying three strings, media_source, campaign and af_status, each sent under a JSON key
 * matching its property name.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class UploadUserSourceRequest(
    @SerializedName("media_source")
    var media_source: String,
    @SerializedName("campaign")
    var campaign: String,
    @SerializedName("af_status")
    var af_status: String,
):BaseRequest()
