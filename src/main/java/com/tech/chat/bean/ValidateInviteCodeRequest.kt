/*
 * Sends an invite code under the JSON key invite_code as a BaseRequest body.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import com.tech.mvpframework.network.entity.BaseRequest

data class ValidateInviteCodeRequest(
    @SerializedName("invite_code")
    var inviteCode: String
) : BaseRequest()
