/*
 * Gson maps target_id and degree into this pair, and BigDecimal keeps the degree's decimal digits
 * exact rather than rounding them as a Double would.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RelationDegreeVo (
    @SerializedName("target_id") var targetId : Int,
    @SerializedName("degree") var degree : BigDecimal
)
