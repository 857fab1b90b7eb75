/*
 * Ranking query parameters, gender and ranking type, which Gson writes under snake_case keys as
 * part of a BaseRequest.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class RankRequest(
        @SerializedName("gender")
        var gender: Int,
        @SerializedName("ranking_type")
        var rankingType: Int
) : BaseRequest()
