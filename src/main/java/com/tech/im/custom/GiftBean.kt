/*
 * Holds the fields of a gift message and writes them out as JSON object text by hand.
 * createGiftBean stamps the send time from the clock and stores firstGift as 1 or 0, and toString
 * passes each string field through esc so quotes, backslashes and control characters keep the text
 * valid JSON.
 */
package com.tech.im.custom

data class GiftBean(
    var type: String = "gift",
    var content: String = "",
    var giftName: String = "",
    var id: Int = 0,
    var sum: Int = 1,
    var giftID: String = "",
    var sendTime: Long = 0,
    var firstGift: Int = 0,
    var state: Int = 0,
    var isCupid: Boolean = false
) {
    /**
     * Only an exactly empty content gets the fixed greeting; a string of spaces is returned as is.
     */
    fun getGreetContent(): String {
        if (content == "") {
            return "Nice to meet you!"
        } else {
            return content
        }
    }


    /**
     * Writes sum under the key giftSum and leaves state out of the text.
     */
    override fun toString(): String {
        return StringBuilder("{\"type\":\"")
            .append(esc(type)).append("\",\"content\":\"").append(esc(content))
            .append("\",\"giftName\":\"").append(esc(giftName)).append("\",\"id\":")
            .append(id).append(",\"giftSum\":").append(sum).append(",\"giftID\":\"")
            .append(esc(giftID)).append("\",\"sendTime\":").append(sendTime)
            .append(",\"firstGift\":").append(firstGift)
            .append(",\"isCupid\":").append(isCupid)
            .append('}').toString()
    }

    private fun esc(s: String): String {
        val sb = StringBuilder()
        for (c in s) {
            when (c) {
                '"' -> sb.append("\\\"")
                '\\' -> sb.append("\\\\")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\t' -> sb.append("\\t")
                else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
            }
        }
        return sb.toString()
    }

    companion object {
        fun createGiftBean(
            id: Int,
            sum: Int,
            recodeId: String,
            giftName: String,
            firstGift: Boolean,
            content: String,
            isCupid: Boolean = false
        ): GiftBean {
            return GiftBean(
                "gift", content, giftName, id, sum, recodeId,
                System.currentTimeMillis(), if (firstGift) 1 else 0, 0, isCupid
            )
        }
    }
}
