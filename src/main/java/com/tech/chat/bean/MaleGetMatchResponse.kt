/*
 * Parsed match result with a user id, a fake flag, and a nickname and avatar that may be null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class MaleGetMatchResponse(
  @SerializedName("user_id")
  var userId: Int,
  @SerializedName("fake")
  var fake: Boolean,
  @SerializedName("nickname")
  var nickname: String?,
  @SerializedName("avatar")
  var avatar: String?
)
