/*
 * Request body built on BaseRequest that Gson writes out with a target id, a type code, a remark
 * and a source code.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Only remark is nullable, so callers may omit its text while the other three fields are required.
 */
data class ReportRequest(
    @SerializedName("target_id") var targetId : Int,
    @SerializedName("type") var type : Int,
    @SerializedName("remark") var remark : String?,
    @SerializedName("source") var source : Int

) :BaseRequest()
