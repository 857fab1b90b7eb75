/*
 * BaseRequest body for paged currency history that defaults to currency integral, page 1 and size
 * 30, with the page number held in gender.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest

import com.google.gson.annotations.SerializedName

data class CurrencyDetailsRequest(
     @SerializedName("currency")
     var currency: String? = "integral",
     @SerializedName("page")
     var gender: Int = 1,
     @SerializedName("size")
     var size: Int = 30
) :BaseRequest(){

}
