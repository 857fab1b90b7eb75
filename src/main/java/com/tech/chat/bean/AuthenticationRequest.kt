/*
 * Request body extending BaseRequest that sends one photo value under the authenticate_photo key.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class AuthenticationRequest(
    @SerializedName("authenticate_photo")
    var authenticatePhoto: String
) : BaseRequest()
