/*
 * Result of adding assets: a success flag plus an optional list of reward contents and an optional
 * reward amount, both nullable.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class AddAssestResponse(@SerializedName("result") var result: Boolean,
                             @SerializedName("reward_content_list") var reward_content_list: List<MissionRewardContent>?,
                             @SerializedName("reward_amount") var reward_amount: Int? = null
) {

}
