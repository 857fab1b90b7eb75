package com.tech.chat.chat.adapter

import android.view.View
import app.chat.listener.ChatItemClickHandler
import app.gift.send.GiftManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tech.im.message.bean.IMMessage

/**
 * kind picks the callback: 0 and 2 open the send-gift tip, and any other value sends the gift.
 * position is also used to look up the gift name.
 */
class ChatContentTipClickListener(
    private val kind: Int,
    private val position: Int,
    private val adapter: ChatContentListAdapter,
    private val message: IMMessage
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // With no click listener set, only the analytics event fires. A listener that is not a
        // ChatItemClickHandler throws ClassCastException.
        adapter.getClickListener()?.let {
            val giftName = GiftManager.getGiftName(position)
            when (kind) {
                0, 2 -> {
                    (it as ChatItemClickHandler).onSendGiftTipClick(message, giftName, position)
                }

                else -> {
                    (it as ChatItemClickHandler).onGiftRelationClick(message, giftName, position)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
