/*
 * Holds a list of Experience records and a nullable cursor, both read by Gson from the response
 * JSON.
 */
package com.tech.chat.bean

import com.google.gson.annotations.SerializedName

data class UserLevelRecordResponse(
    @SerializedName("list") var experience_list: ArrayList<Experience>,
    @SerializedName("cursor") var cursor: Int?/*游标*/
)
