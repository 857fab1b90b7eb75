/*
 * Holds one backpack item that Gson reads from JSON keys such as item_code and num; it implements
 * BackpackItem and Serializable.
 */
package com.tech.chat.bean

import app.backpack.BackpackItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Props(
        @SerializedName("item_code")
        var code: String?,
        @SerializedName("num")
        var num: Int = 0,
        @SerializedName("expire_num")
        var expireNum: Int = 0,
        @SerializedName("expire_timestamp")
        var expireTimestamp: Long = 0
) : Serializable, BackpackItem {

    /**
     * Copies code, num and expireNum, but sets expireTimestamp to 0 instead of keeping the source
     * value.
     */
    fun clone(): Props {
        return Props(
                code,
                num,
                expireNum,
                0
        )
    }
}
