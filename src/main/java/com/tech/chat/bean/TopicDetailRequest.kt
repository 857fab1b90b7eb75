/*
 * Request body carrying the ids of the topics to look up, under the JSON key topic_ids.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest
import java.util.ArrayList

data class TopicDetailRequest(
        @SerializedName("topic_ids")
        var topicIds: ArrayList<Int>
) : BaseRequest()
