/*
 * Gson model linking a friend_id to a paid_user_id, both required integers.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class FriendPaid(
    @SerializedName(value = "friend_id")
    var friendId: Int,
    @SerializedName(value = "paid_user_id")
    var paidUserId: Int
)
