/*
 * Request body sending the caller's latitude and longitude, plus the needFake flag serialized
 * under the JSON key fake.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class MaleGetMatchRequest(
  @SerializedName("latitude")
  var latitude: Double,
  @SerializedName("longitude")
  var longitude: Double,
  @SerializedName("fake")
  var needFake: Boolean
) : BaseRequest()
