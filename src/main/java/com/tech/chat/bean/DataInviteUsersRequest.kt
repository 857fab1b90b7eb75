/*
 * BaseRequest body that carries a mutable list of integer ids serialized under target_ids.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class DataInviteUsersRequest(
     @SerializedName("target_ids")
     var targetIds: MutableList<Int>
) :BaseRequest()
