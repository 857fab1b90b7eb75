/*
 * BaseRequest subclass carrying a list of gift pack ids, serialized as gift_packs_ids.
 */
package com.tech.chat.bean

import com.tech.mvpframework.network.entity.BaseRequest
import com.google.gson.annotations.SerializedName

data class GiftPackRequest(
    @SerializedName("gift_packs_ids")
    var giftPacksIds:ArrayList<Int>
):BaseRequest()
