/*
 * Handles taps on a call-invite chat message, where kind picks the path. Kind 1 marks the
 * message's request as dealt with and redraws the chat list without starting a call. Any other
 * kind leads toward a call: it resumes an ongoing call with this chat's peer, refuses with a toast
 * if the call is with someone else, or asks the presenter to prepare a new call. Every path
 * records a ChatEventTracker selection, then a BaseTrackData event tagged with the invite type and
 * current user id, then the Sensors click.
 */
package com.tech.chat.chat.adapter

import android.view.View
import app.util.ext.trackInsert104
import app.call.AgoreCallManager
import app.chat.listener.ChatItemClickHandler
import app.wallet.UserInfo
import app.chat.listener.VideoInviteAction
import app.chat.media.ChatEventTracker
import app.chat.listener.showToast
import app.track.BaseTrackData
import com.nearby.chat.social.online.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tech.im.message.bean.CustomMessage

class AgoraInviteClickListener(
    private val kind: Int,
    private val adapter: ChatContentListAdapter,
    private val message: CustomMessage
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                ChatEventTracker.INSTANCE.trackLiveChatRequestSelect(1)
                // With no click listener on the adapter, the status update is skipped but the
                // tracking below still runs. The cast throws if the listener is not a
                // ChatItemClickHandler.
                adapter.getClickListener()?.let {
                    // notifyDataSetChanged rebinds every row, so the message's new deal status is
                    // drawn.
                    message.upDataAgoreRequestDealStatus(true)
                    (it as ChatItemClickHandler).activity.chatAdapter.notifyDataSetChanged()
                }
                // entrance records the message's invite type as a string, for example 2 becomes
                // "2".
                val type = message.inst_agore_invite_type
                BaseTrackData().apply {
                    this.operateCode = "c000_chat_livechat_invite_nope"
                    this.entrance = "$type"
                    this.statisticsObj = "${UserInfo.getInstance().userId}"
                }.trackInsert104()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            else -> {
                ChatEventTracker.INSTANCE.trackLiveChatRequestSelect(2)

                adapter.getClickListener()?.let {
                    val chatActivity = (it as ChatItemClickHandler).activity
                    if (AgoreCallManager.getInstance().isInRoom) {
                        // In a call already: open it only if it is with this chat's peer
                        if (AgoreCallManager.getInstance().isVoiceCall() &&
                            AgoreCallManager.getInstance().peerAimId == chatActivity.aimId
                        ) {
                            AgoreCallManager.getInstance().startCallWrapper(
                                chatActivity, chatActivity.aimId,
                                "in_call",
                                chatActivity.gender,
                                chatActivity.screenName
                            )
                        } else if (AgoreCallManager.getInstance().isVideoCall() &&
                            AgoreCallManager.getInstance().peerAimId == chatActivity.aimId
                        ) {
                            AgoreCallManager.getInstance().startVoiceCallWrapper(
                                chatActivity, chatActivity.aimId,
                                "in_call",
                                chatActivity.gender,
                                chatActivity.screenName
                            )
                        } else {
                            // The toast appears when the ongoing call is with another peer, or
                            // when it is neither voice nor video. No new call starts.
                            chatActivity.showToast(R.string.chat_agore_in_call)
                        }

                    } else {
                        // The loading indicator is shown first. prepareCall then gets a
                        // VideoInviteAction built from the activity and this message.
                        chatActivity.showLoading()
                        chatActivity.presenter?.prepareCall(VideoInviteAction(chatActivity, message))
                    }

                }
                // This tracking runs whether or not a listener was found, so the tap is recorded
                // even when nothing else happens.
                val type = message.inst_agore_invite_type
                BaseTrackData().apply {
                    this.operateCode = "c000_chat_livechat_invite_call"
                    this.entrance = "$type"
                    this.statisticsObj = "${UserInfo.getInstance().userId}"
                }.trackInsert104()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }
}
