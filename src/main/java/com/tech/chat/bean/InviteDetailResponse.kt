/*
 * Invitation totals: number of friends plus accumulated rewards in money, points and diamonds;
 * total_earn_integral is read into totalEarnPoints.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class InviteDetailResponse(
    /**
     *累计邀请
     */
    @SerializedName("friends")
    var friends: Int,

    /**
     *累计奖励金额
     */
    @SerializedName("total_earn_money")
    var totalEarnMoney: Float,

    /**
     *累计奖励积分
     */
    @SerializedName("total_earn_integral")
    var totalEarnPoints: Float,

    /**
     *累计奖励钻石
     */
    @SerializedName("total_earn_diamond")
    var totalEarnDiamond: Float,


    )
