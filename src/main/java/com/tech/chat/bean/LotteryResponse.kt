/*
 * Carries the count sent under lottery_times, exposed here as times.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class LotteryResponse(
  @SerializedName("lottery_times")
  var times: Int
)
