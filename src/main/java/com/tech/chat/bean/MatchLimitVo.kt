/*
 * Pairs a limit with a count, both read from same-named JSON keys.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class MatchLimitVo(
  @SerializedName("limit")
  var limit: Int,
  @SerializedName("count")
  var count: Int
)
