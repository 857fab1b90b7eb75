/*
 * Reply whose paid_user_ids object Gson reads into a map from string keys to integers.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class DirectFriendResponse(
    @SerializedName("paid_user_ids")
    var paidUserIds: HashMap<String, Int>
)
