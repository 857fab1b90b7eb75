/*
 * Gson model holding message_free and show_love thresholds as BigDecimal, keeping decimal values
 * exact.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RelationDegreeThreshold(
    @SerializedName("message_free")
    var messageFree : BigDecimal,
    @SerializedName("show_love")
    var showLove : BigDecimal
)
