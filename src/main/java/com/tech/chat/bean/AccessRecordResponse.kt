/*
 * A page of access records. The JSON key "list" fills the field named date, alongside a cursor.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class AccessRecordResponse(@SerializedName("cursor") var cursor: Long = 0L,
                                @SerializedName("list") var date: ArrayList<AccessRecord> = arrayListOf()
) {

}
