/*
 * Page of topics with a has_next flag and the last update time; has_next and topics may be null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class TopicsResponse(

        @SerializedName("has_next")
        var has_next: Boolean?,

        @SerializedName("topics")
        var topics: List<Topic>?,


        @SerializedName("last_update_time")
        var lastUpDataTime: Long

)
