/*
 * One page of users; has_next tells whether more pages follow, and total gives the overall count.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class MatchListResponse(
  @SerializedName("content")
  var content: List<UserShowInfo>,
  @SerializedName("has_next")
  var hasNext: Boolean,
  @SerializedName("total")
  var total: Long
)
