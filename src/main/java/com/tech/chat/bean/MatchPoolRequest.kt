/*
 * Request carrying the caller's coordinates and an integer type, each serialized under its
 * same-named JSON key.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class MatchPoolRequest(
  @SerializedName("latitude")
  var latitude: Double,
  @SerializedName("longitude")
  var longitude: Double,
  @SerializedName("type")
  var type: Int
) : BaseRequest()
