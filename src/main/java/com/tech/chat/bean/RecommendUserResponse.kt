/*
 * Page of users plus a has_next flag; either may be null.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName as c

data class RecommendUserResponse (
        @c("has_next")
        var has_next: Boolean?,
        @c("users")
        var users: MutableList<UserShowInfo>?
)
