/*
 * Holds the user_sig string that Gson reads from a JSON response.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class UserSigResponse(
    @SerializedName("user_sig")
    var userSig: String
)
