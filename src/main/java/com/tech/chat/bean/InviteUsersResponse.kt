/*
 * Wraps the users JSON array as a list of UserShowInfo.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class InviteUsersResponse(
    @SerializedName("users")
    var users: List<UserShowInfo>

)
