package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Request body carrying a type code plus one optional payload per asset source: gift giving,
 * female talk, app purchase, mission, the v2 forms of the last two, and inspire advertisement.
 * Every payload defaults to null, and Gson by default leaves null fields out of the JSON it
 * writes.
 */
data class AddAssetsRequest(@SerializedName("type") var type: Int?,
                            @SerializedName("gift_giving") var gift: GiftGivingRecord? = null,
                            @SerializedName("female_talk") var femaleTalk: Currency? = null,
                            @SerializedName("app_purchase") var appPurchase: Currency1? = null,
                            @SerializedName("mission") var mission: MissionRecord? = null,
                            @SerializedName("female_talk_v2") var female: List<FemaleTalkV2>? = null,
                            @SerializedName("mission_v2") var mission_v2: MissionRecordV2? = null,
                            @SerializedName("inspire_advertisement") var inspire_advertisement : InspireAdvertisement?=null
) : BaseRequest() {
}
