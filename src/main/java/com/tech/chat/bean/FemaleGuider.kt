/*
 * Request body extending BaseRequest that adds a single integer type field.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class FemaleGuider(
    @SerializedName("type")
    var type: Int,
) : BaseRequest()
