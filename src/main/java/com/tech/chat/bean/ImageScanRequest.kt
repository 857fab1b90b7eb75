/*
 * Request body extending BaseRequest that sends imageUrl as "image" and category as
 * "image_category".
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class ImageScanRequest(
    @SerializedName("image")
    var imageUrl: String,


    @SerializedName("image_category")
    var category: Int
) : BaseRequest()
