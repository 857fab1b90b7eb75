/*
 * Shows an incoming call invitation to the callee and turns the user's choice into call actions.
 * initView reads the pending invite from the AgoraCallManager singleton and fills either the
 * ordinary call layout (chatFrom "chat_call") or the quick-match layout with the peer's avatar,
 * name and price; callState 3 is treated as a voice invite and 4 as video. onClickEvent handles
 * rejecting, which refuses the invite, and accepting, which first asks for runtime permissions and
 * then joins the channel, sends the answer signal and starts the call helpers. Each instance
 * registers itself in InviteActivityStack in onCreate and removes itself in onDestroy, so closeAll
 * can finish every open invite screen once the invite is answered, refused or already over. The
 * companion opens the screen directly, through an immediate alarm, or through a notification.
 */
package com.tech.chat.agore.invite

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.tech.chat.R
import com.tech.chat.agore.ui.CallSoonView
import com.tech.chat.widget.imageview.PendantImageView
import com.tech.mvpframework.R as FrameworkR
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.base.TranslucentActivity

import app.wallet.FriendManager
import app.wallet.PriceManager
import app.call.AgoreCallManager as AgoraCallManager
import app.call.AgoraCallSignaler as CallMessageHelper
import app.call.CallSettingsManager
import app.call.prompt.MatchPoolManager
import app.call.prompt.TelriNexManager
import app.chat.ringtone.RingtonePlayer
import app.invite.InviteActivityStack
import app.chat.listener.FriendChatHelper
import app.chat.tips.ChatTipManager
import app.gift.send.AutoGiftReceiver
import app.gift.popup.ClickListener
import app.image.scan.ImageLoader
import app.level.avatar.LevelPendantResolver
import app.track.BaseTrackData
import app.event.bean.AgoreEvent as AgoraEvent
import app.util.ext.trackInsert104
import app.ui.dialog2.NoOpClickListener
import app.ui.dialog2.AppSettingsClickListener as OpenSettingsListener
import app.ui.dialog2.PermissionHelper as PermissionUtils
import app.ui.dialog2.PermissionCallback
import app.capture.LogFile
import org.greenrobot.eventbus.EventBus

/**
 * Translucent page that is also its own click listener for the four buttons wired up in
 * initListener.
 */
class AgoreInviteActivity : TranslucentActivity(), ClickListener {
    /**
     * Zero enter and exit animations make the invite vanish at once, matching how startInvite
     * opens it.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    /**
     * Besides returning the layout, this sets the window's lock-screen flags. When the keyguard is
     * locked, the invite can show over it, dismiss it, turn the screen on and keep it on. When
     * unlocked, no flags are added.
     */
    override fun getLayoutId(): Int {
        LogFile.debug("agore","邀请页面锁屏状态:"+isScreenLocked())
        if (isScreenLocked())
        {
            LogFile.debug("agore","需要在锁屏上显示")
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        return R.layout.activity_agore_invite
    }

    /**
     * Fills one of two layouts from the shared call state and hides the other, so only one set of
     * views is visible.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // "chat_call" gets the ordinary layout with answer and reject buttons and a price. Any
        // other source, "speed_call" included, gets the quick-match layout with its own avatar,
        // name and earnings tip.
        if (AgoraCallManager.get().chatFrom == "chat_call") {
            val flSpeedCall = findViewById<FrameLayout>(R.id.fl_speed_call)
            flSpeedCall.visibility = View.GONE
            val callType = findViewById<LinearLayout>(R.id.ll_ordinary_call)
            callType.visibility = View.VISIBLE
            // extraInfo carries the avatar. A value starting with "user-" is a key that gets a
            // fixed host prefix; any other value is passed to the image loader as is.
            var url: String = AgoraCallManager.get().extraInfo
            if (url.startsWith("user-")) {
                url = "http://cdn.chatly.example/$url"
            }
            // The pendant frame is fetched by peer id and applied in the callback, separately from
            // the avatar image loaded into the same view just below.
            FriendManager.loadPendant(
                AgoraCallManager.get()
                    .peerAimId
            ) { s ->
                val tvIcon =
                    findViewById<PendantImageView>(R.id.tv_icon)
                tvIcon.pendant = LevelPendantResolver.Companion.resolvePendant(s, null)
            }
            ImageLoader.Companion.loadImage(
                this, url, findViewById<View>(
                    R.id.tv_icon
                ) as ImageView, R.drawable.ic_placeholder, -1, -1, false, true
            )
            val tvName = findViewById<TextView>(R.id.tv_name)
            tvName.text = AgoraCallManager.get().peerName

            // callState 3 is voice: audio answer icon, video hint hidden, voice tip ticking. State
            // 4 is handled below. Any other state leaves the answer icon, tip and price as the
            // layout defines them.
            if (AgoraCallManager.get().callState == 3) {
                (findViewById<View>(R.id.iv_answer) as ImageView).setImageResource(R.drawable.ic_chat_answer_audio)
                val ivVideoTip = findViewById<ImageView>(R.id.iv_video_tip)
                ivVideoTip.visibility = View.GONE
                findViewById<CallSoonView>(R.id.tv_tip).setTip(getString(R.string.agore_invite_audio_tip))
                findViewById<CallSoonView>(R.id.tv_tip).startTicker()
                // The price source depends on the peer's client. osType 2 with versionCode up to
                // 206, or osType 3 up to 43, uses PriceManager's value made positive; every other
                // peer uses CallSettingsManager. For example, osType 2 at version 206 takes
                // PriceManager, while at 207 it takes CallSettingsManager.
                if ((AgoraCallManager.get().peerOsType == 2 && AgoraCallManager
                        .get().peerVersionCode <= 206) || (
                            AgoraCallManager.get().peerOsType == 3 && AgoraCallManager.get().peerVersionCode <= 43
                            )) {
                    findViewById<TextView>(R.id.tv_price).text = Math.abs(PriceManager.instance
                        .getPriceAudio2()).toString()
                } else {
                    findViewById<TextView>(R.id.tv_price)
                        .setText(CallSettingsManager.Companion.getInstance().getAudioPrice().toString())
                }
            } else if ((AgoraCallManager.get().callState == 4)) {
                (findViewById<View>(R.id.iv_answer) as ImageView).setImageResource(R.drawable.ic_chat_answer_video)
                val ivVideoTip = findViewById<ImageView>(R.id.iv_video_tip)
                ivVideoTip.visibility = View.VISIBLE
                findViewById<CallSoonView>(R.id.tv_tip).setTip(getString(R.string.agore_invite_video_tip))
                findViewById<CallSoonView>(R.id.tv_tip).startTicker()
                // Same client split as in the voice branch, but with the video prices.
                if ((AgoraCallManager.get().peerOsType == 2 && AgoraCallManager
                        .get().peerVersionCode <= 206) || (
                            AgoraCallManager.get().peerOsType == 3 && AgoraCallManager.get().peerVersionCode <= 43
                            )) {
                    findViewById<TextView>(R.id.tv_price).text = Math.abs(PriceManager.instance
                        .getPriceVideo2()).toString()
                } else {
                    findViewById<TextView>(R.id.tv_price)
                        .setText(CallSettingsManager.Companion.getInstance().getVideoPrice().toString())
                }
            }

            // Track that the calling page is shown
            val inviteType: Int =
                if (AgoraCallManager.get().inviteKind == 102) 1 else 2
            // entrance is 1 when inviteKind is 102 and 2 otherwise. The user's own id goes into
            // statisticsObj.
            val callingTrackData = BaseTrackData()
            callingTrackData.operateCode = "f000_chat_livechat_calling"
            callingTrackData.entrance = inviteType.toString()
            callingTrackData.statisticsObj = FriendChatHelper.INSTANCE.getSelfUserId().toString()
            trackInsert104(callingTrackData)
            if (AgoraCallManager.get().chatFrom == "speed_call") {
                val fromTip = findViewById<TextView>(R.id.tv_from_tip)
                fromTip.visibility = View.VISIBLE
                fromTip.text = "Quick Video"
            } else {
                val fromTip = findViewById<TextView>(R.id.tv_from_tip)
                fromTip.visibility = View.GONE
            }
        } else {
            // Quick-match layout: the ordinary layout is hidden, and only avatar, name and an
            // earnings line are filled.
            val flSpeedCall = findViewById<FrameLayout>(R.id.fl_speed_call)
            flSpeedCall.visibility = View.VISIBLE
            val callType = findViewById<LinearLayout>(R.id.ll_ordinary_call)
            callType.visibility = View.GONE
            var url: String = AgoraCallManager.get().extraInfo
            if (url.startsWith("user-")) {
                url = "http://cdn.chatly.example/$url"
            }
            FriendManager.loadPendant(
                AgoraCallManager.get()
                    .peerAimId
            ) { s ->
                val tvIcon =
                    findViewById<PendantImageView>(R.id.tv_icon_speed)
                tvIcon.pendant = LevelPendantResolver.Companion.resolvePendant(s, null)
            }
            ImageLoader.Companion.loadImage(
                this, url, findViewById<View>(
                    R.id.tv_icon_speed
                ) as ImageView, R.drawable.ic_placeholder, -1, -1, false, true
            )
            val tvName = findViewById<TextView>(R.id.tv_name_speed)
            tvName.text = AgoraCallManager.get().peerName
            val tipSpeed = findViewById<TextView>(R.id.tv_speed_tip)
            // The tip shows earnings derived from the video price: its absolute value times 0.06,
            // formatted with two decimals. For example, a price of -50 gives 50 × 0.06 = 3.00 and
            // the text "Earn $3.00 per minute". String.format uses the default locale, so the
            // decimal separator follows the device.
            val price = PriceManager.instance.getPriceVideo2()
            val priceStr = String.format("%.2f", Math.abs(price).toDouble() * 0.06)
            tipSpeed.text = "Earn $" + priceStr + " per minute"
        }
    }

    /**
     * Asks KeyguardManager whether the keyguard is currently locked. getLayoutId calls it twice,
     * once for the log and once to decide on the window flags.
     */
    fun isScreenLocked(): Boolean {
        val mKeyguardManager:KeyguardManager =  this.getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        return mKeyguardManager.isKeyguardLocked
    }

    override fun initData() {}

    /**
     * super<ClickListener> explicitly selects the interface's default body; the per-button
     * handling is in onClickEvent.
     */
    override fun onClick(view: View?) {
        super<ClickListener>.onClick(view)
    }

    /**
     * Each branch matches the clicked view by identity against the view looked up by id. Reject
     * and cancel both refuse the invite and close every invite screen; answer and accept first go
     * through permission requests. The "select" event sent in each branch uses statisticsObj 1 for
     * a refusal and 2 for an answer.
     */
    override fun onClickEvent(view: View?) {
        if (view === findViewById<View>(R.id.ll_reject)) {
            if (AgoraCallManager.get().chatFrom == "speed_call") {
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "c000_quickvideo_connecting_hangup_woman"
                trackInsert104(baseTrackData)
            }
            // The refusal is issued first, then all registered invite screens are closed, this one
            // included.
            AgoraCallManager.get().refuseInvite()
            InviteActivityStack.Companion.getInstance().closeAll()
            // callState is read after refuseInvite and closeAll have run. entrance is 1 only if
            // the state is still 3; any other value, 4 included, gives 2.
            val entrance: Int = if (AgoraCallManager.get()
                    .callState == 3
            ) 1 else 2
            val selectTrackData = BaseTrackData()
            selectTrackData.operateCode = "t000_chat_livechat_select_female"
            selectTrackData.statisticsObj = 1.toString()
            selectTrackData.entrance = entrance.toString()
            trackInsert104(selectTrackData)
            // The answer_off event maps inviteKind like the calling event in initView: 102 gives
            // 1, anything else gives 2.
            val callKind: Int =
                if (AgoraCallManager.get().inviteKind == 102) 1 else 2
            val baseTrackData = BaseTrackData()
            baseTrackData.operateCode = "c000_chat_livechat_answer_off"
            baseTrackData.entrance = callKind.toString()
            baseTrackData.statisticsObj = FriendChatHelper.INSTANCE.getSelfUserId().toString()
            trackInsert104(baseTrackData)
        } else if (view === findViewById<View>(R.id.iv_speed_cancel)) {
            if (AgoraCallManager.get().chatFrom == "speed_call") {
                val baseTrackData = BaseTrackData()
                baseTrackData.operateCode = "c000_quickvideo_connecting_hangup_woman"
                trackInsert104(baseTrackData)
            }
            MatchPoolManager.INSTANCE.rejectTelriNex(AgoraCallManager.get().peerAimId)
            AgoraCallManager.get().refuseInvite()
            InviteActivityStack.Companion.getInstance().closeAll()
            val entrance: Int = if (AgoraCallManager.get()
                    .callState == 3
            ) 1 else 2
            val selectTrackData = BaseTrackData()
            selectTrackData.operateCode = "t000_chat_livechat_select_female"
            selectTrackData.statisticsObj = 1.toString()
            selectTrackData.entrance = entrance.toString()
            trackInsert104(selectTrackData)
        } else if (view === findViewById<View>(R.id.tv_speed_accept)
            || (view === findViewById<View>(R.id.ll_answer))
        ) {
            // A voice invite needs only RECORD_AUDIO. The empty list is passed along with the
            // needed permissions.
            if (AgoraCallManager.get().callState == 3) {
                val list = ArrayList<String>()
                val needPerms = ArrayList<String>()
                needPerms.add(Manifest.permission.RECORD_AUDIO)
                requestRuntimePermissions(
                    this, needPerms, list,
                    object : PermissionCallback {
                        // The call is answered only if RECORD_AUDIO is in the granted list.
                        // Otherwise the code collects permissions the system will no longer prompt
                        // for.
                        override fun onGranted(permissions: ArrayList<String>) {
                            if (permissions.contains(Manifest.permission.RECORD_AUDIO)) {
                                //接听语音
                                val manager = AgoraCallManager.get()
                                val activity = this@AgoreInviteActivity
                                // The state is checked again because it may have changed between
                                // the tap and the grant. If it has, the answer steps are skipped,
                                // but closeAll below still closes the screens.
                                if (manager.callState == 3) {
                                    LogFile.debug("agore", "接听语音")
                                    // Answer order: mark this side as the callee and move to state
                                    // 7, post event 1, stop the ring timeout and ringtone, wait
                                    // for the remote side, join the voice room, then send the
                                    // answer signal. The service, call screen, heartbeat and peer,
                                    // gift and chat-count helpers start only after that.
                                    manager.callDirection = 2
                                    LogFile.info("agore", "此时你的状态变成接听者")
                                    manager.setCallState(7)
                                    EventBus.getDefault().post(AgoraEvent(1))
                                    manager.cancelRingTimeout()
                                    RingtonePlayer.Companion.getInstance().stop()
                                    manager.startRemoteJoinWait()
                                    manager.joinVoiceRoom()
                                    // The answer signal carries the peer id, peer name, channel
                                    // name and token, with VOICE_TYPE as the call type.
                                    CallMessageHelper.sendAnswer(
                                        manager.peerAimId, manager.peerName, manager.channelName,
                                        manager.callToken, CallMessageHelper.VOICE_TYPE
                                    )
                                    manager.bindService()
                                    manager.startCallWrapper(activity, manager.peerAimId, "in_call")
                                    manager.startHeartbeat()
                                    TelriNexManager.Companion.getInstance().onSelfAcceptVoice(manager.chatFrom)
                                    manager.fetchPeerInfo(manager.peerAimId)
                                    AutoGiftReceiver.INSTANCE.startAutoReceive(manager.peerAimId)
                                    // peerAimId is converted to Int for the per-peer chat count.
                                    ChatTipManager.incrementChatCount(manager.peerAimId.toInt())
                                }
                                // Runs whether or not the state recheck passed.
                                InviteActivityStack.Companion.getInstance().closeAll()
                            } else {
                                // Local callback that shows the go-to-settings dialog when it is
                                // handed a non-empty list; an empty list does nothing.
                                val callback = object : PermissionCallback {
                                    override fun cancel() {
                                    }

                                    override fun onGranted(permissions: ArrayList<String>) {
                                        if (permissions.size > 0) {
                                            val activity = this@AgoreInviteActivity
                                            val title = activity.getString(R.string.chat_permission_title)
                                            val tip = activity.getString(R.string.chat_permission_tip)
                                            // The dialog cannot be dismissed with back or an
                                            // outside tap. Its positive button opens the settings
                                            // through OpenSettingsListener, and its negative
                                            // button does nothing.
                                            val builder = AlertDialog.Builder(activity, FrameworkR.style.DefaultDialogTheme)
                                            builder.setCancelable(false)
                                            builder.setTitle(title)
                                            builder.setMessage(tip)
                                            builder.setPositiveButton(
                                                activity.getText(FrameworkR.string.permission_goto_set),
                                                OpenSettingsListener(activity)
                                            )
                                            builder.setNegativeButton(
                                                activity.getText(FrameworkR.string.permission_no_set),
                                                NoOpClickListener()
                                            )
                                            builder.show()
                                        }
                                    }
                                }
                                // Permissions the system will no longer ask for
                                val deniedForever = ArrayList<String>()
                                // shouldShowRequestPermissionRationale returns false once the user
                                // has chosen not to be asked again, so such permissions land in
                                // the list. For example, after a plain one-time denial it returns
                                // true, the list stays empty and no dialog appears. After "don't
                                // ask again", RECORD_AUDIO is added and the dialog shows.
                                for (permission in needPerms) {
                                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                            this@AgoreInviteActivity, permission
                                        )
                                    ) {
                                        deniedForever.add(permission)
                                    }
                                }
                                // Called directly with the collected list, not through a
                                // permission request.
                                callback.onGranted(deniedForever)
                            }
                        }

                        override fun cancel() {
                        }
                    })
            } else if (AgoraCallManager.get().callState == 4) {
                // A video invite needs microphone, camera and storage.
                val list = ArrayList<String>()
                val needPerms = ArrayList<String>()
                needPerms.add(Manifest.permission.RECORD_AUDIO)
                needPerms.add(Manifest.permission.CAMERA)
                needPerms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                requestRuntimePermissions(
                    this, needPerms, list,
                    object : PermissionCallback {
                        override fun onGranted(permissions: ArrayList<String>) {
                            // All three permissions must be granted. If any is missing, the
                            // permissions are requested again: all three granted then answer, and
                            // otherwise the settings dialog appears when the list handed back is
                            // non-empty.
                            val answer = this
                            if (permissions.contains(Manifest.permission.RECORD_AUDIO) &&
                                permissions
                                    .contains(Manifest.permission.CAMERA) && permissions
                                    .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            ) {
                                //接听视频
                                val manager = AgoraCallManager.get()
                                val activity = this@AgoreInviteActivity
                                // Same recheck as for voice: the answer steps run only while the
                                // state is still 4.
                                if (manager.callState == 4) {
                                    LogFile.debug("agore", "接听视频")
                                    manager.callDirection = 2
                                    LogFile.info("agore", "此时你的状态变成接听者")
                                    // Mirrors the voice answer order, with state 8 and event 2. It
                                    // starts the RTC engine before joining the video channel and
                                    // sends the answer with type 1.
                                    manager.setCallState(8)
                                    EventBus.getDefault().post(AgoraEvent(2))
                                    manager.cancelRingTimeout()
                                    RingtonePlayer.Companion.getInstance().stop()
                                    manager.startRemoteJoinWait()
                                    manager.startRtcEngine()
                                    manager.joinVideoChannel()
                                    CallMessageHelper.sendAnswer(
                                        manager.peerAimId, manager.peerName, manager.channelName,
                                        manager.callToken, 1
                                    )
                                    manager.bindService()
                                    manager.startVoiceCallWrapper(activity, manager.peerAimId, "in_call")
                                    manager.startHeartbeat()
                                    TelriNexManager.Companion.getInstance().onSelfAcceptVideo(manager.chatFrom)
                                    manager.fetchPeerInfo(manager.peerAimId)
                                    AutoGiftReceiver.INSTANCE.startAutoReceive(manager.peerAimId)
                                    ChatTipManager.incrementChatCount(manager.peerAimId.toInt())
                                }
                                InviteActivityStack.Companion.getInstance().closeAll()
                                // Answer tracking happens only for the ordinary layout: three
                                // events, each with entrance 1 for inviteKind 102 and 2 otherwise,
                                // and the user's own id as statisticsObj.
                                if (AgoraCallManager.get().chatFrom == "chat_call") {
                                    val answerKind: Int =
                                        if (AgoraCallManager.get().inviteKind == 102) 1 else 2
                                    val answerData = BaseTrackData()
                                    answerData.operateCode = "f000_chat_livechat_answer"
                                    answerData.entrance = answerKind.toString()
                                    answerData.statisticsObj = FriendChatHelper.INSTANCE.getSelfUserId().toString()
                                    trackInsert104(answerData)
                                    val answerOnKind: Int =
                                        if (AgoraCallManager.get().inviteKind == 102) 1 else 2
                                    val answerOnData = BaseTrackData()
                                    answerOnData.operateCode = "c000_chat_livechat_answer_on"
                                    answerOnData.entrance = answerOnKind.toString()
                                    answerOnData.statisticsObj = FriendChatHelper.INSTANCE.getSelfUserId().toString()
                                    trackInsert104(answerOnData)
                                    val answerSucKind: Int =
                                        if (AgoraCallManager.get().inviteKind == 102) 1 else 2
                                    val answerSucData = BaseTrackData()
                                    answerSucData.operateCode = "f000_chat_livechat_answer_suc"
                                    answerSucData.entrance = answerSucKind.toString()
                                    answerSucData.statisticsObj = FriendChatHelper.INSTANCE.getSelfUserId().toString()
                                    trackInsert104(answerSucData)
                                }
                            } else {
                                // A second request for the same three permissions. Its callback
                                // reaches the outer callback through answer.
                                PermissionUtils.requestPermissions(
                                    this@AgoreInviteActivity, needPerms, list,
                                    object : PermissionCallback {
                                        override fun cancel() {
                                        }

                                        override fun onGranted(permissions: ArrayList<String>) {
                                            // containsAll(needPerms) is the same test as the three
                                            // contains checks in the outer callback, so passing it
                                            // leads straight to the answer path.
                                            if (permissions.containsAll(needPerms)) {
                                                answer.onGranted(permissions)
                                            } else if (permissions.size > 0) {
                                                val activity = this@AgoreInviteActivity
                                                val title = activity.getString(R.string.chat_permission_title)
                                                val tip = activity.getString(R.string.chat_permission_tip)
                                                val builder = AlertDialog.Builder(activity, FrameworkR.style.DefaultDialogTheme)
                                                builder.setCancelable(false)
                                                builder.setTitle(title)
                                                builder.setMessage(tip)
                                                builder.setPositiveButton(
                                                    activity.getText(FrameworkR.string.permission_goto_set),
                                                    OpenSettingsListener(activity)
                                                )
                                                builder.setNegativeButton(
                                                    activity.getText(FrameworkR.string.permission_no_set),
                                                    NoOpClickListener()
                                                )
                                                builder.show()
                                            }
                                        }
                                    })
                            }
                        }

                        override fun cancel() {
                        }
                    })
            }

            // Runs after the request call returns and does not depend on whether permissions were
            // granted. callState is read at that moment: 3 gives 1, anything else gives 2.
            val callKind: Int =
                if (AgoraCallManager.get().callState == 3) 1 else 2

            val selectTrackData = BaseTrackData()
            selectTrackData.operateCode = "t000_chat_livechat_select_female"
            selectTrackData.statisticsObj = 2.toString()
            selectTrackData.entrance = callKind.toString()
            trackInsert104(selectTrackData)
        }
    }

    /**
     * Registers first, so both the closeAll below and calls from other screens reach this
     * instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InviteActivityStack.Companion.getInstance().activities.add(this)
        // If the invite has already left states 3 and 4 by the time the screen is created, the
        // screen closes at once instead of showing a stale invite.
        if (AgoraCallManager.get().callState != 4 && AgoraCallManager
                .get().callState != 3
        ) {
            LogFile.debug("agore","邀请窗起来后，邀请已经结束")
            InviteActivityStack.Companion.getInstance().closeAll()
        }
    }

    /**
     * Registers this activity as the listener for the buttons of both layouts; onClickEvent tells
     * them apart by view identity.
     */
    override fun initListener() {
        super.initListener()
        val llReject = findViewById<LinearLayout>(R.id.ll_reject)
        llReject.setOnClickListener(this)
        val ivSpeedCancel = findViewById<ImageView>(R.id.iv_speed_cancel)
        ivSpeedCancel.setOnClickListener(this)
        val llAnswer = findViewById<LinearLayout>(R.id.ll_answer)
        llAnswer.setOnClickListener(this)
        val tvSpeedAccept = findViewById<TextView>(R.id.tv_speed_accept)
        tvSpeedAccept.setOnClickListener(this)
    }

    /**
     * Unregisters before destruction, so closeAll no longer targets this instance, and stops the
     * tip ticker.
     */
    override fun onDestroy() {
        InviteActivityStack.Companion.getInstance().activities.remove(this)
        findViewById<CallSoonView>(R.id.tv_tip).stopTicker()
        super.onDestroy()
    }

    /**
     * The back key is consumed, so the invite can be left only through reject, cancel, answer,
     * accept or closeAll. Other keys get the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    companion object InviteLauncher {
        /**
         * Opens the screen from a running activity with no transition animation.
         */
        fun startInvite(activity: Activity) {
            val intent = Intent(activity, AgoreInviteActivity::class.java)
            activity.startActivity(intent)
            activity.overridePendingTransition(0, 0)
        }

        /**
         * Opens the screen from a context without an activity. An RTC_WAKEUP alarm set to the
         * current time launches it in a new task that is kept out of recents. The index-set syntax
         * calls AlarmManager.set with type, time and PendingIntent. Request code 0 with the same
         * intent means one PendingIntent is reused.
         */
        fun scheduleInvite(context: Context) {
            val intent = Intent(context, AgoreInviteActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager[AlarmManager.RTC_WAKEUP, System.currentTimeMillis()] =
                PendingIntent.getActivity(context, 0, intent, 0)
        }

        /**
         * Posts a notification whose tap opens the invite screen. The text says voice for state 3
         * and video for any other state.
         */
        fun showNotification() {
            val notificationManager =
                BaseApplication.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val inviteIntent = Intent(BaseApplication.get(), AgoreInviteActivity::class.java)
            inviteIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

            val builder =
                Notification.Builder(BaseApplication.get()).setContentTitle("Chatly")
                    .setSmallIcon(R.drawable.ic_logo)
                    .setContentIntent(
                        PendingIntent.getActivity(
                            BaseApplication.get(),
                            0,
                            inviteIntent,
                            0
                        )
                    )
            if (AgoraCallManager.get().callState == 3) {
                builder.setContentText(AgoraCallManager.get().peerName + " invites you to voice call.")
            } else {
                builder.setContentText(AgoraCallManager.get().peerName + " invites you to video call.")
            }

            // Notification channels exist only from Android O. The "default" channel is created
            // before it is used, and creating it again when it already exists does not add a
            // second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT)
                notificationManager.createNotificationChannel(channel)
                builder.setChannelId("default")
            }
            // Notification id 13 is shared with cancelNotification, and a later notify with the
            // same id replaces the earlier notification.
            notificationManager.notify(13, builder.build())
        }

        /**
         * Removes the notification posted by showNotification by its shared id.
         */
        fun cancelNotification() {
            val notificationManager =
                BaseApplication.get().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(13)
        }
    }
}
