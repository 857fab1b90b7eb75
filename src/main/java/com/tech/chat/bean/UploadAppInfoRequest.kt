/*
 * Request built on BaseRequest that carries the device location, Firebase token, city and
 * province; each SerializedName fixes the JSON key apart from the Kotlin property name.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class UploadAppInfoRequest(
    @SerializedName("location_name")
    var location_name: String,
    @SerializedName("location_longitude")
    var locationLongitude:Double,
    @SerializedName("location_latitude")
    var locationLatitude:Double,
    @SerializedName("firebase_token")
    var firebaseToken:String,
    @SerializedName("city")
    var city:String,
    @SerializedName("province")
    var province:String,
):BaseRequest()
