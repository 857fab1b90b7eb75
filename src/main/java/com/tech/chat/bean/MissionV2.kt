/*
 * Holds one task as Gson reads it from JSON, with its rewards as a nested list of
 * MissionRewardContent entries.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

/**
 * consecutive_times and reward_content_list are nullable, so callers must handle null when the
 * JSON leaves those keys out.
 */
data class MissionV2(
        @SerializedName("id") var id: Int,
        @SerializedName("name") var name: String,
        @SerializedName("type") var type: Int,
        @SerializedName("done") var done: Boolean,
        @SerializedName("reward") var reward: Boolean,
        @SerializedName("consecutive_times") var consecutive_times: Int?,
        @SerializedName("reward_content_list") var reward_content_list: List<MissionRewardContent>?,
)
