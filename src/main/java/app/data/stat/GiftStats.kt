package app.data.stat

import app.track.BaseTrackData
import app.util.ext.trackInsert104

/** Reports each paid gift sent from a chat, with the receiver's name and gender. */
object GiftStats {
    fun onGiftSent(price: Int, nickName: String, targetUserId: Int, gender: Int, giftSum: Int, giftId: Int) {
        val trackItem = BaseTrackData()
        trackItem.operateCode = "t000_gift_send_suc"
        trackItem.statisticsObj = giftId.toString()
        trackItem.entrance = giftSum.toString()
        trackItem.tab = price.toString()
        trackItem.relativeObj = targetUserId.toString()
        trackItem.protocol = "$gender|$nickName"
        trackItem.trackInsert104()
    }
}
