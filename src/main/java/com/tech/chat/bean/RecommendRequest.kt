/*
 * Request adding a type, coordinates defaulting to 0.0 and an optional filter, null when unset, to
 * BaseRequest.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName as c

data class RecommendRequest (
        @c("type")
        var type: Int,
        @c("longitude")
        var longitude: Double = 0.0,
        @c("latitude")
        var latitude: Double = 0.0,
        @c("recommend_filter")
        var filter: RecommendFilter? = null
) : BaseRequest() {
}
