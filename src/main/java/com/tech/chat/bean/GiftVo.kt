/*
 * Gift record that Gson fills from snake_case keys and that Java serialization can write whole,
 * for example when passed between components.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * remainder has no SerializedName, so Gson matches it by its own field name "remainder"; degree is
 * a BigDecimal so that value keeps exact decimal digits, while the prices stay Float; equals and
 * hashCode cover every constructor property.
 */
data class GiftVo(
    @SerializedName("id") var id : Int,
    var remainder: Int = 0,
    @SerializedName("name") var name : String = "",
    @SerializedName("effect") var effect : String = "",
    @SerializedName("effect_type") var effectType : Int = 0,
    @SerializedName("price") var price : Float = 0.0f,
    @SerializedName("currency_code") var currencyCode : String = "diamond",
    @SerializedName("exchange_price") var exchangePrice : Float = 0.0f,
    @SerializedName("exchange_currency_code") var exchangeCurrencyCode : String = "diamond",
    @SerializedName("image") var image : String = "",
    @SerializedName("degree") var degree : BigDecimal = BigDecimal(0),
    @SerializedName("type") var type : Int = 1,
    @SerializedName("pay_type") var payType : Int = 1,
    @SerializedName("show_type") var showType : List<Int>? = null,
    @SerializedName("enable") var enable : Boolean = true,
    @SerializedName("rec_start") var recStart : String? = null,
    @SerializedName("rec_end") var recEnd : String? = null,
    @SerializedName("rec_content") var recContent : String? = "",
    @SerializedName("sort") var sort : Int = 0,
    @SerializedName("dynamic_image") var dynamicImage : String? = "",
    @SerializedName("tag") var tag : Int = 0,
    @SerializedName("line_price") var linePrice : Float = 0.0f,
    @SerializedName("attach_info") var attachInfo : String? = null
) : Serializable {

    companion object {
        /**
         * As a const in the companion this becomes a static field of GiftVo, which Java
         * serialization reads as the stream version; changing it makes earlier serialized GiftVo
         * objects fail to load.
         */
        const val serialVersionUID = -1234567891010L
    }
}
