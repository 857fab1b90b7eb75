/*
 * Gson wrapper that maps the message key to a nullable CurrencyCode.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class Gain(
    @SerializedName("message")
    var messageGain: CurrencyCode?
)
