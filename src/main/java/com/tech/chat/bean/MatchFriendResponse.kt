/*
 * Friend list read from friends, plus the show_customer_service_account flag exposed as
 * showServiceAccount.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class MatchFriendResponse(
  @SerializedName("friends")
  var friend: List<UserShowInfo>,
  @SerializedName("show_customer_service_account")
  var showServiceAccount: Boolean
)
