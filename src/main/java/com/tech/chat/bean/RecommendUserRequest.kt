/*
 * Paged request carrying gender, page and size, all required, on top of BaseRequest.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName as c

data class RecommendUserRequest (
        @c("gender")
        var gender: Int,
        @c("page")
        var page: Int,
        @c("size")
        var size: Int
) : BaseRequest() {
}
