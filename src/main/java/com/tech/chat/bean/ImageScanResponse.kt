/*
 * Holds the scan_result status code returned for an image scan.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class ImageScanResponse(
    /**
     *审核状态
     */
    @SerializedName("scan_result")
    var result: Int,
)
