/*
 * A click listener for a chat row's call action that forwards the tap to the adapter's
 * ChatItemClickHandler.
 */
package com.tech.chat.chat.adapter

import android.view.View
import app.chat.listener.ChatItemClickHandler
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * kind 3 starts a video call, and every other kind starts a voice call.
 */
class ChatItemActionClickListener(
    private val kind: Int,
    private val adapter: ChatContentListAdapter
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Without a click listener nothing is forwarded. The casts throw if the listener is not a
        // ChatItemClickHandler.
        adapter.getClickListener()?.let {
            when (kind) {
                3 -> {
                    (it as ChatItemClickHandler).onVideoCallClick()
                }

                else -> {
                    (it as ChatItemClickHandler).onAudioCallClick()
                }
            }

        }
        // Sensors tracking runs after the when, whether or not a listener was present.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
