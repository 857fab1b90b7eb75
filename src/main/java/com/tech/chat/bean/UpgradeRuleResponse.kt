/*
 * Groups three lists read from one JSON object: upgrade rules, level pendants and VIP pendants,
 * each property named after its JSON key.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class UpgradeRuleResponse(
        @SerializedName("rule_list")
        var rule_list: ArrayList<UpgradeRules>,

        @SerializedName("level_list")
        var level_list: ArrayList<LevelPendant>,

        @SerializedName("vip_list")
        var vip_list: ArrayList<VipPendant>
)
