/*
 * Gson model that keys lists of MissionRewardContent by integer map keys.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class DailyCheckResponse(
    @SerializedName("reward_content_map")
    var reward_content_map: Map<Int,List<MissionRewardContent>>
)
