/*
 * Holds one lottery record parsed by Gson from snake_case keys; recordId and contentId are
 * nullable, while type and amount are required.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class LotteryRecordVo(
  @SerializedName("record_id")
  var recordId: Int? =null,
  @SerializedName("type")
  var type: Int,
  @SerializedName("content_id")
  var contentId: String? =null,
  @SerializedName("amount")
  var amount: Float,
  @SerializedName("create_time")
  var createTime: Long = 0,
)
