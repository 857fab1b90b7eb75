/*
 * One ranking entry as Gson reads it: user identity, display fields, a BigDecimal score and a
 * level, with subscription mapped to isVip and avatar_pendant mapped to pendant.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RankingVo(
        @SerializedName("user_id")
        var userId: Int,
        @SerializedName("avatar")
        var avatar: String?,
        @SerializedName("nick_name")
        var nickname: String,
        @SerializedName("authenticate_state")
        var authState: Int,
        @SerializedName("score")
        var score: BigDecimal,
        @SerializedName("type")
        var type: Int,
        @SerializedName("subscription")
        var isVip: Int = 0,
        @SerializedName("avatar_pendant")
        var pendant: String? = null,
        @SerializedName("user_level")
        var level: Int
) {
    companion object {
        /**
         * Builds a placeholder entry with userId -1, an empty avatar and nickname, a null pendant,
         * a score of one and every other number zero.
         */
        fun createNoMoreVo(): RankingVo {
            return RankingVo(-1, "", "", 0, BigDecimal.ONE, 0, 0, null, 0)
        }
    }
}
