/*
 * Gson-mapped reply holding a flag read from purchase_first_charge and a list of gift packs, both
 * defaulted.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class GiftPacksResponse(@SerializedName("purchase_first_charge") var purchaseLimit: Boolean = false,
                             @SerializedName("gift_packs") var giftPacks: ArrayList<GiftPack> = arrayListOf())
