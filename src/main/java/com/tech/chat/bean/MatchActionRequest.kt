/*
 * Request naming a target user and an action type; likeType is sent as 0 unless the caller sets
 * it.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class MatchActionRequest(
  @SerializedName("target_id")
  var target_id: Int,
  @SerializedName("type")
  var type: Int,
  @SerializedName("like_type")
  var likeType: Int = 0
) : BaseRequest()
