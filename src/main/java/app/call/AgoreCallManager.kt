/*
 * Runs one-to-one voice and video calls as a process-wide singleton, combining an RTC engine for
 * media with IM custom messages for signalling. An outgoing call starts in one of the two wrapper
 * methods, which set callState to 1 or 2, send the IM invite and start the invite timeout. IM
 * replies go to onPeerAccepted, onPeerRejected, onPeerBusy, onPeerHangUp and onPeerCancelled,
 * which first check isSameCallPeer and then move callState to 7 or 8, or back to 0. Engine
 * callbacks and the five Timer-based timeouts post their work to mainHandler. Every end path calls
 * setCallState(0) and then resetCallState, which clears the per-call fields, timers, service
 * binding and ringback player.
 */
package app.call

import android.os.Handler
import android.os.Looper
import androidx.room.CoroutinesRoom
import app.capture.LogFile
import app.chat.db.UserConversationExtDaoImpl
import app.chat.db.UserConversationExtInsertCallable
import app.rtc.RtcEventHandler
import app.rtc.RtcManager
import app.rtc.StreamMessage
import app.rtc.VideoProfile
import app.wallet.ServerTimeSync
import app.wallet.WalletManager
import com.tech.chat.db.UsersDatabase
import io.agora.rtc.IRtcEngineEventHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.view.SurfaceView
import android.view.TextureView
import android.widget.Toast
import com.faceunity.nama.ui.BeautyParameterModel
import com.faceunity.nama.utils.CameraUtils
import com.nearby.chat.social.online.R
import com.tech.chat.keys.a as ChatKeys
import com.tech.chat.agore.AgoreService
import com.tech.chat.agore.audio.AgoreAudioChatActivity
import com.tech.chat.agore.invite.AgoreInviteActivity
import com.tech.chat.agore.voice.AgoreVideoChatActivity
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.detail.ui.UserDetailActivity
import com.tech.im.message.bean.CustomMessage
import com.tech.mvpframework.base.BaseApplication
import app.abtest.AppConfig
import app.call.listener.TimerListener
import app.call.prompt.TelriNexManager
import app.chat.ringtone.MediaPlayerHolder
import app.chat.ringtone.RingtonePlayer
import app.gift.TokenGenerator
import app.chat.db.UserPreference
import app.event.bean.ExternalImSend
import app.event.bean.UpDataLastCallRecord
import app.gift.send.AutoGiftReceiver
import app.chat.tips.ChatTipManager
import app.im.ImManager
import app.rtc.RtcInitRunnable
import app.rtc.RtcReleaseRunnable
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import app.wallet.MissionManager
import app.wallet.UserInfo
import kotlinx.coroutines.Dispatchers
import io.agora.rtc.RtcEngine
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

/**
 * Its private constructor means the companion's lazy value is the only instance, and the instance
 * property, getInstance() and get() all return that same object.
 */
class AgoreCallManager private constructor() {
    /**
     * Main-looper handler. Engine callbacks, timer tasks, the heartbeat thread and
     * onServiceStopped post through it, so their state changes run on the main thread.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        // Kotlin's default lazy is synchronized, so concurrent first calls still build only one
        // manager.
        private val instanceLazy: Lazy<AgoreCallManager> = lazy { AgoreCallManager() }

        // The JVM getter is named instance(), so Java callers have a third accessor next to
        // getInstance() and get().
        @get:JvmName("instance")
        val instance: AgoreCallManager get() = instanceLazy.value

        fun getInstance(): AgoreCallManager {
            return instanceLazy.value
        }

        fun get(): AgoreCallManager = instanceLazy.value
    }

    /**
     * Runs on GlobalScope. It loads the conversation row for id and does nothing if there is none.
     * Otherwise it sets lastCallRecord to "type_time_serverTime" and writes the row back through
     * the insert callable. For type 0, time 45000 and server time T the stored value is
     * "0_45000_T".
     */
    fun upDataLastCallRecord(id: String, type: Int, time: Long) {
        GlobalScope.launch {
            // The cast requires the DAO returned by userRelationshipDao() to be
            // UserConversationExtDaoImpl; any other implementation throws ClassCastException.
            val record = (UsersDatabase.getInstance().userRelationshipDao() as UserConversationExtDaoImpl).getById(id)
            if (record != null) {
                record.lastCallRecord = "${type}_${time}_${ServerTimeSync.Companion.getInstance().currentServerTime()}"
                val dao = UsersDatabase.getInstance().userRelationshipDao() as UserConversationExtDaoImpl
                // The second argument, true, makes CoroutinesRoom run the insert callable inside a
                // transaction on the same database the DAO uses.
                CoroutinesRoom.execute(dao.__db, true, UserConversationExtInsertCallable(dao, record))
            }
        }
    }

    /**
     * Event handler for the video engine created in startRtcEngine. The engine calls it off the
     * main thread, so each callback does only logging and cheap bookkeeping itself and posts the
     * real work to mainHandler as a Runnable.
     */
    inner class AgoraEventHandler : RtcEventHandler() {
        /**
         * Runs on the main thread. A reconnecting state starts the 20 s network timeout, a
         * connected state cancels it, and all other states are ignored.
         */
        inner class ConnectionStateTask(private val state: Int) : Runnable {
            override fun run() {
                // Agora connection states: 4 = reconnecting, 3 = connected
                if (this.state == 4) startNetworkWaitTimeout()
                else if (this.state == 3) cancelNetworkWaitTimeout()
            }
        }


        /**
         * Carries the first decoded remote frame's values so they can be passed to every
         * TimerListener on the main thread.
         */
        inner class RemoteVideoDecodedTask(uid: Int, width: Int, height: Int, elapsed: Int) :
            Runnable {
            private val elapsed: Int
            private val height: Int
            private val uid: Int
            private val width: Int

            init {
                this.uid = uid
                this.width = width
                this.height = height
                this.elapsed = elapsed
            }

            /**
             * Listeners are called in registration order, each with the same four values.
             */
            override fun run() {
                for (listener in listeners) {
                    listener.onRemoteVideoDecoded(this.uid, this.width, this.height, this.elapsed)
                }
            }
        }

        /**
         * Applies a video quality the peer asked for over the data stream. Value 0 selects SD,
         * value 1 selects HD, and any other value changes nothing.
         */
        inner class StreamMessageTask(private val message: StreamMessage) : Runnable {

            /**
             * The engine is read when the task runs, not when it is posted, so a call that has
             * already left the room (rtcEngine null) skips the change.
             */
            override fun run() {
                val rtcEngine = this@AgoreCallManager.rtcEngine
                if (rtcEngine != null) {
                    when (message.videoQuality) {
                        0 -> (RtcManager.getProvider() as RtcManager)
                            .setVideoQuality(rtcEngine, VideoProfile.SD)

                        1 -> (RtcManager.getProvider() as RtcManager)
                            .setVideoQuality(rtcEngine, VideoProfile.HD)
                    }
                }
            }
        }


        /**
         * The connection state is handled on the main thread by ConnectionStateTask, so the
         * timeout fields are only changed there.
         */
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            LogFile.logInfo("agore", "网络状态发生变化 $state  $reason")
            mainHandler.post(ConnectionStateTask(state))
        }

        /**
         * Every engine error code is handled the same way, by running VideoStateTask on the main
         * thread.
         */
        override fun onError(err: Int) {
            super.onError(err)
            LogFile.logInfo("agore", "视频聊天错误 $err")
            mainHandler.post {
                VideoStateTask(this@AgoreCallManager).run()

            }
        }

        /**
         * remoteUid is stored before the task is posted, so listeners reacting to the first frame
         * can already read the uid to build the remote view.
         */
        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
            this@AgoreCallManager.remoteUid = uid
            mainHandler.post(RemoteVideoDecodedTask(uid, width, height, elapsed))
            LogFile.logInfo("agore", "首帧视频 " + uid + " " + width + " " + height + " " + elapsed)
        }

        /**
         * onJoinChannelResult has an empty body, so a successful join only produces the log line.
         */
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            onJoinChannelResult(uid)
            LogFile.logInfo("agore", "加入频道成功 $channel $uid $elapsed")
        }

        /**
         * An expired token is not renewed here. It takes the same VideoStateTask path as an error.
         */
        override fun onRequestToken() {
            super.onRequestToken()
            LogFile.logInfo("agore", "token过期24小时，当失败处理了")
            mainHandler.post {
                VideoStateTask(this@AgoreCallManager).run()

            }
        }

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {
            super.onRtcStats(stats)
        }

        /**
         * A null payload is dropped. Otherwise the bytes are parsed on the engine thread, and only
         * the resulting StreamMessage is handed to the main thread.
         */
        override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
            super.onStreamMessage(uid, streamId, data)
            LogFile.logInfo("agore", "收到声网消息 $uid $streamId $data")
            if (data != null) {
                val parseMessage = (RtcManager.getProvider() as RtcManager).parseMessage(data)
                mainHandler.post(StreamMessageTask(parseMessage))
            }
        }

        override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
            super.onUserEnableVideo(uid, enabled)
            LogFile.logInfo("agore", "是否开启视频 $uid $enabled")
        }

        /**
         * Each remote join runs VideoStartTask on the main thread.
         */
        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            LogFile.logInfo("agore", "有人加入频道 $uid $elapsed")
            mainHandler.post {
                VideoStartTask(this@AgoreCallManager).run()

            }
        }

        /**
         * Reason 0 runs ReconnectTask and reason 1 runs VideoHangupTask, both on the main thread.
         * Any other reason is only logged.
         */
        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            LogFile.logInfo("agore", "有人退出频段 $uid $reason")
            when (reason) {
                0 -> mainHandler.post {
                    ReconnectTask(
                        this@AgoreCallManager
                    ).run()
                }

                1 -> {
                    LogFile.logInfo("agore", "对方用户掉线了（视频）")
                    mainHandler.post {
                        VideoHangupTask(
                            this@AgoreCallManager
                        ).run()
                    }
                }
            }
        }
    }

    /**
     * Posted with a 2 s delay on the callee side of a peer hang-up. Types 0 and 1 both refresh the
     * wallet, and any other type does nothing.
     */
    internal class ReleaseEngineTask(private val type: Int) : Runnable {
        override fun run() {
            when (this.type) {
                0 -> {
                    WalletManager.Companion.getInstance().refreshWallet()
                }

                1 -> {
                    WalletManager.Companion.getInstance().refreshWallet()
                }

                else -> {}
            }
        }

        companion object {
            /**
             * Shared instances, so onPeerHangUp posts these objects instead of allocating a new
             * one each time. ZERO_INSTANCE is used for voice and ONE_INSTANCE for video.
             */
            val ONE_INSTANCE: Runnable = ReleaseEngineTask(1)
            val ZERO_INSTANCE: Runnable = ReleaseEngineTask(0)
        }
    }

    /**
     * Posted 2 s after the callee ends a video call in suspendVideoCall, to refresh the wallet.
     */
    private class StopEngineTask : Runnable {
        override fun run() {
            WalletManager.Companion.getInstance().refreshWallet()
        }
    }

    /**
     * The voice counterpart of StopEngineTask, posted by suspendVoiceCall on the callee side.
     */
    private class ShutdownEngineTask : Runnable {
        override fun run() {
            WalletManager.Companion.getInstance().refreshWallet()
        }
    }



    /**
     * One Timer thread schedules all five timeout tasks. Each cancel is followed by purge() so
     * cancelled tasks leave the queue. The tasks only post to mainHandler, so they never touch
     * call state on the timer thread.
     */
    private val callTimer = Timer()

    /**
     * Set to System.nanoTime() by startHeartbeat and reset to 0 in resetCallState. It is nanoTime,
     * not wall-clock time.
     */
    @JvmField var callStartTime = 0L


    /**
     * Call length in milliseconds. It is sent with the end-call signal and reported to the call
     * record, and values of 11000 or more trigger the mission rewards. resetCallState sets it back
     * to 0.
     */
    @JvmField var callDurationMs = 0L
    /**
     * resetCallState clears this to false at the end of every call.
     */
    @JvmField var isNetworkRecovering = false

    /**
     * Returned by isAudioCallActive and cleared by resetCallState.
     */
    @JvmField var isCallInProgress = false

    /**
     * Outgoing invite timeout, scheduled by startCallTimeout for ringTimeoutSeconds.
     */
    private var callTimeoutTask: TimerTask? = null
    /**
     * Incoming invite timeout, scheduled by startRingTimeout for ringTimeoutSeconds plus 5.
     */
    private var ringTimeoutTask: TimerTask? = null
    /**
     * Scheduled for 10 s by startRemoteCommandTimeout.
     */
    private var remoteCommandTimeoutTask: TimerTask? = null
    /**
     * Scheduled for 20 s by startNetworkWaitTimeout while the engine reports reconnecting.
     */
    private var networkReconnectTask: TimerTask? = null
    /**
     * Scheduled for 20 s by startRemoteJoinWait after the peer accepts over IM.
     */
    private var remoteJoinWaitTask: TimerTask? = null

    /**
     * Filled by fetchPeerInfo only when the reply matches the requested id, and cleared by
     * resetCallState.
     */
    @JvmField var peerUserInfo: UserPreviewInfo? = null

    /**
     * closeProfileActivities finishes every activity in this list and then empties it, so each
     * entry is finished at most once.
     */
    @JvmField val openedProfileActivities = ArrayList<UserDetailActivity>()

    /**
     * Persisted flag under the key "keyBeautySettingToast" with a default of true. The delegated
     * property below reads and writes it, and resetCallState sets it to false after showing the
     * toast once.
     */
    private val beautyToastFlag = UserPreference("keyBeautySettingToast", true)
    private var shouldShowBeautySettingToast by beautyToastFlag



    /**
     * Set from the wrapper argument when an invite is sent, with null stored as "", and cleared on
     * reset.
     */
    @JvmField var extraInfo: String = ""
    @JvmField var peerName: String = ""
    /**
     * Toggled by switchCamera and set back to true by resetCallState.
     */
    @JvmField var isFrontCamera = true
    /**
     * Changed by setVideoQuality and set back to SD on reset.
     */
    @JvmField var videoQuality = VideoProfile.SD

    // 0:空闲 1:邀请语音 2:邀请视频 3:被邀请语音 4:被邀请视频 7:语音通话中 8:视频通话中
    @JvmField var callState = 0

    // 1:拨打者
    @JvmField var callDirection = 0

    /**
     * Set to true as soon as an outgoing invite starts and back to false on every end path. The
     * wrapper methods refuse a new invite while it is true, and isSameCallPeer ignores IM commands
     * while it is false.
     */
    @JvmField var isInRoom = false
    /**
     * For video it is created by startRtcEngine when the invite is sent; for voice by
     * joinVoiceRoom once the peer accepts. Both leave methods null it after leaving the channel.
     */
    @JvmField var rtcEngine: RtcEngine? = null
    /**
     * Uid from the first decoded remote video frame.
     */
    @JvmField var remoteUid = 0

    // 邀请超时时长
    @JvmField var ringTimeoutSeconds = 60

    // 对方ID
    @JvmField var peerAimId = ""

    /**
     * resetCallState sets it to "chat_call", and getCallMode returns 1 only when it equals
     * "speed_call". End paths copy it into a local first, because reset overwrites it before
     * TelriNexManager is told.
     */
    @JvmField var chatFrom = ""
    // 通话来源(速配假人为15)
    var callSource = 0

    // 声网通道id
    @JvmField var dataStreamId = -1

    // 声网token
    @JvmField var callToken = ""

    // 声网频道名称
    @JvmField var channelName = ""
    // 邀请方式(101:语音 102:视频)
    @JvmField var inviteKind: Int = 101
    // 对方平台
    @JvmField var peerOsType = 0
    // 对方版本号
    @JvmField var peerVersionCode = 0

    /**
     * Set by fetchPeerInfo when the peer's gender is 0, the country is a UK/GB spelling and the UK
     * chat config is enabled. Cleared on reset.
     */
    @JvmField var isUkMaleUser = false

    /**
     * Only reset to 0 in this class.
     */
    @JvmField var callEndReason = 0

    /**
     * Only reset to false in this class.
     */
    @JvmField var isDialRetry = false

    /**
     * Set when bindService's connection is made, and cleared on disconnect and in resetCallState.
     */
    @JvmField var serviceBinder: AgoreService.ServiceBinder? = null

    /**
     * Kept so resetCallState can unbind the same connection object that bindService registered.
     */
    private var serviceConnection: ServiceConnection? = null

    /**
     * At most one heartbeat runs: startHeartbeat stops the previous thread before creating a new
     * one.
     */
    private var heartbeatThread: HeartbeatThread? = null

    /**
     * The keyguard lock that showInviteScreen disabled. It is re-enabled before a new one replaces
     * it, and again in resetCallState.
     */
    private var disabledKeyguardLock: KeyguardManager.KeyguardLock? = null
    /**
     * Observers of call progress. RemoteVideoDecodedTask, the timeout tasks and the IM handlers
     * iterate this list.
     */
    @JvmField val listeners = ArrayList<TimerListener>()

    /**
     * Fires ringTimeoutSeconds plus 5 after an incoming invite and only posts to the main thread.
     * In callee states 3 or 4 it refuses the call, removes the invite notification and reports a
     * self rejection. In any other state, for example after the user already accepted, it does
     * nothing.
     */
    inner class RingTimeoutTask : TimerTask() {
        override fun run() {
            mainHandler.post {
                LogFile.logInfo("agore", "被呼叫超时(语音/视频）")
                // Captured before endIncomingCall, because the reset inside it changes chatFrom to
                // "chat_call".
                val originalChatFrom = chatFrom
                when (callState) {
                    3 -> {
                        endIncomingCall()
                        AgoreInviteActivity.cancelNotification()
                        TelriNexManager.Companion.getInstance().onSelfReject(originalChatFrom)
                    }
                    4 -> {
                        endIncomingCall()
                        AgoreInviteActivity.cancelNotification()
                        TelriNexManager.Companion.getInstance().onSelfReject(originalChatFrom)
                    }
                }
            }
        }
    }

    /**
     * Fires ringTimeoutSeconds after an outgoing invite. In caller states 1 or 2 it sends a
     * timeout cancel over IM, resets the call, tells listeners there was no answer, closes profile
     * pages and reports the cancel with the flag true. In any other state it does nothing.
     */
    inner class InviteTimeoutTask : TimerTask() {
        override fun run() {
            mainHandler.post {
                LogFile.logInfo("agore", "呼叫超时(语音/视频）")
                when (callState) {
                    1 -> {
                        val originalChatFrom = chatFrom
                        // The voice branch passes AgoraCallSignaler.VOICE_TYPE as the call type
                        // and the video branch passes 1; the same pairing is used in every
                        // signalling call in this class.
                        AgoraCallSignaler.sendCancelTimeout(peerAimId, peerName, channelName, callToken, AgoraCallSignaler.VOICE_TYPE)
                        setCallState(0)
                        resetCallState()
                        setInRoom(false)
                        listeners.forEach { callback -> callback.onNoAnswer() }
                        closeProfileActivities()
                        TelriNexManager.Companion.getInstance().cancelVoiceCall(originalChatFrom, true)
                    }
                    2 -> {
                        val originalChatFrom = chatFrom
                        AgoraCallSignaler.sendCancelTimeout(peerAimId, peerName, channelName, callToken, 1)
                        setCallState(0)
                        resetCallState()
                        setInRoom(false)
                        listeners.forEach { callback -> callback.onNoAnswer() }
                        closeProfileActivities()
                        TelriNexManager.Companion.getInstance().cancelVideoCall(originalChatFrom, true)
                    }
                }
            }
        }
    }

    /**
     * Fires 20 s after the engine reports reconnecting without a later connected state. An active
     * voice (7) or video (8) call is hung up, all activities in ActivityStack are finished and a
     * self error is reported. In other states it does nothing.
     */
    inner class NetworkReconnectTimeoutTask : TimerTask() {
        override fun run() {
            mainHandler.post {
                val originalChatFrom = chatFrom
                when {
                    callState == 7 -> {
                        LogFile.logInfo("agore", "网络中断，退出聊天")
                        suspendVoiceCall()
                        ActivityStack.Companion.getInstance().finishAll()
                        TelriNexManager.Companion.getInstance().onSelfVoiceError(originalChatFrom)
                    }
                    callState == 8 -> {
                        LogFile.logInfo("agore", "网络中断，退出聊天")
                        suspendVideoCall()
                        ActivityStack.Companion.getInstance().finishAll()
                        TelriNexManager.Companion.getInstance().onSelfVideoError(originalChatFrom)
                    }
                }
            }
        }
    }

    // 对方退出频道后等待IM指令超时
    inner class RemoteCommandTimeoutTask : TimerTask() {
        /**
         * Same shutdown as the network timeout, but reported as a peer hang-up rather than a self
         * error.
         */
        override fun run() {
            mainHandler.post {
                val originalChatFrom = chatFrom
                when {
                    callState == 7 -> {
                        suspendVoiceCall()
                        ActivityStack.Companion.getInstance().finishAll()
                        TelriNexManager.Companion.getInstance().onPeerVoiceHangUp(originalChatFrom)
                    }
                    callState == 8 -> {
                        suspendVideoCall()
                        ActivityStack.Companion.getInstance().finishAll()
                        TelriNexManager.Companion.getInstance().onPeerVideoHangUp(originalChatFrom)
                    }
                }
            }
        }
    }

    /**
     * Fires when the peer accepted over IM but did not join the RTC channel within 20 s. An active
     * call is hung up and reported as a peer hang-up.
     */
    inner class RemoteJoinWaitTimeoutTask : TimerTask() {
        override fun run() {
           mainHandler.post {
                val originalChatFrom = chatFrom
                if (callState == 7) {
                    LogFile.logInfo("agore", "对方掉线（没有进入声网），退出聊天")
                    suspendVoiceCall()
                    ActivityStack.Companion.getInstance().finishAll()
                    TelriNexManager.Companion.getInstance().onPeerVoiceHangUp(originalChatFrom)
                } else if (callState == 8) {
                    LogFile.logInfo("agore", "对方掉线（没有进入声网），退出聊天")
                    suspendVideoCall()
                    ActivityStack.Companion.getInstance().finishAll()
                    TelriNexManager.Companion.getInstance().onPeerVideoHangUp(originalChatFrom)
                }
            }
        }
    }

    /**
     * Ticks about once a second and posts a new CallTimerTask built with the singleton to the main
     * thread. The loop ends after the first check that sees stopRequested set.
     */
    class HeartbeatThread : Thread() {

        /**
         * Set by requestStop or when sleep is interrupted.
         */
        private var stopRequested = false

        /**
         * interrupt() wakes the thread out of sleep at once, so the loop ends without waiting for
         * the rest of the one-second sleep.
         */
        fun requestStop() {
            interrupt()
            stopRequested = true
        }

        override fun run() {
            while (true) {
                if (!stopRequested) {
                    // The flag is checked before posting, so no tick is posted once a stop was
                    // requested before this point.
                    getInstance().mainHandler.post(CallTimerTask(getInstance()))
                }
                try {
                    sleep(1000)
                } catch (e: InterruptedException) {
                    stopRequested = true
                }

                if (stopRequested) {
                    break
                }
            }
        }
    }

    // 呼叫获取对方信息结束后的回调
    fun fetchPeerInfo(animId: String) {
        // The reply carries the id it was fetched for. A reply for a different peer, such as a
        // late answer to an earlier call, is dropped without touching any state.
        CallManager.INSTANCE.requestUserInfo(animId) { info, fetchedAimId ->
            if (fetchedAimId == animId) {
                peerUserInfo = info
                // The UK flag needs all three conditions: gender exactly 0, a country of "UK",
                // "uk", "GB" or "gb", and the remote config enabled.
                if (info.gender != null && info.gender == 0) {
                    when (info.country) {
                        "UK", "uk", "GB", "gb" -> {
                            if (AppConfig.INSTANCE.getUkChatConfig().isEnabled()) {
                                isUkMaleUser = true
                            }
                        }
                    }
                }
                // Listeners get onCallAccepted once the peer's info has arrived, whatever the
                // gender or country check decided.
                listeners.forEach {
                    it.onCallAccepted()
                }
            }
        }
    }

    /**
     * The only setter used internally. It also writes an enter or leave log line.
     */
    fun setInRoom(inRoom: Boolean) {
        isInRoom = inRoom
        if (isInRoom) {
            LogFile.logInfo("agore", "声网进入房间")
        } else {
            LogFile.logInfo("agore", "声网退出房间")
        }
    }

    // 设置倒计时
    fun setRingTimeoutSeconds(seconds: Int) {
        // The new value is stored even during a call, where only a log line notes that it has no
        // effect. It applies to the next startCallTimeout or startRingTimeout, and resetCallState
        // restores 60.
        LogFile.logInfo("agore", "设置自定义呼叫和被呼叫等待时间")
        if (isInRoom) {
            LogFile.logInfo("agore", "通话中设置自定义呼叫和被呼叫等待时间（无效）")
        }
        ringTimeoutSeconds = seconds
    }

    // 取消视频
    fun cancelVideoCall() {
        // Acts only while an outgoing video invite is pending (state 2). In any other state the
        // call is a no-op.
        if (callState == 2) {
            LogFile.logInfo("agore", "取消呼叫视频聊天")
            cancelCallTimeout()
            AgoraCallSignaler.sendCancel(peerAimId, peerName, channelName, callToken, 1)
            setCallState(0)
            resetCallState()
            setInRoom(false)
        }
    }

    // 取消语音
    fun cancelVoiceCall() {
        // Acts only while an outgoing voice invite is pending (state 1).
        if (callState == 1) {
            LogFile.logInfo("agore", "取消呼叫语音聊天")
            cancelCallTimeout()
            AgoraCallSignaler.sendCancel(peerAimId, peerName, channelName, callToken, AgoraCallSignaler.VOICE_TYPE)
            setCallState(0)
            resetCallState()
            setInRoom(false)
        }
    }

    // 对方占线
    fun onPeerBusy(customMessage: CustomMessage) {
        // Busy replies for another peer or token, or arriving when no call is in progress, are
        // ignored.
        if (!isSameCallPeer(customMessage.userID.toString(), customMessage.inst_agore_invite_token)) {
            return
        }
        LogFile.logInfo("agore", "对方占线")
        val originalChatFrom = chatFrom
        when (callState) {
            1 -> {
                cancelCallTimeout()
                setCallState(0)
                resetCallState()
                setInRoom(false)

                listeners.forEach {
                    it.onLineBusy()
                }

                // statisticsObj is 1 for voice and 2 for video. entrance is 3 for busy, against 2
                // for refusals and 1 for acceptance elsewhere in this class.
                val trackData = BaseTrackData().apply {
                    operateCode = "t000_chat_livechat_suc_male"
                    statisticsObj = 1.toString()
                    entrance = 3.toString()
                }
                trackData.let { trackInsert104(it) }
                closeProfileActivities()
                TelriNexManager.Companion.getInstance().onPeerBusy(originalChatFrom)
            }
            2 -> {
                cancelCallTimeout()
                setCallState(0)
                resetCallState()
                setInRoom(false)

                listeners.forEach {
                    it.onLineBusy()
                }

                val trackData = BaseTrackData().apply {
                    operateCode = "t000_chat_livechat_suc_male"
                    statisticsObj = 2.toString()
                    entrance = 3.toString()
                }
                trackData.let { trackInsert104(it) }
                closeProfileActivities()
                TelriNexManager.Companion.getInstance().onPeerBusy(originalChatFrom)
            }
        }

    }

    // 开始呼叫超时时钟
    fun startCallTimeout() {
        // Any earlier invite task is cancelled first, so at most one is pending. The delay is
        // computed in Long: with the default 60 seconds the task fires after 60000 ms.
        LogFile.logInfo("agore", "开启呼叫超时时钟（${ringTimeoutSeconds}秒）")
        callTimeoutTask?.cancel()
        callTimer.purge()
        callTimeoutTask = InviteTimeoutTask()
        callTimer.schedule(callTimeoutTask, ringTimeoutSeconds * 1000L)
    }

    // 停止呼叫超时时钟
    fun cancelCallTimeout() {
        // A no-op when no invite timeout is pending, which also keeps the log quiet.
        if (callTimeoutTask == null) {
            return
        }
        LogFile.logInfo("agore", "停止呼叫超时时钟")
        callTimeoutTask?.cancel()
        callTimer.purge()
        callTimeoutTask = null
    }

    // 开始被呼叫超时时钟
    fun startRingTimeout() {
        // Same replacement pattern as startCallTimeout, for the callee side.
        LogFile.logInfo("agore", "开启被邀请超时时钟（${ringTimeoutSeconds}秒）")
        ringTimeoutTask?.cancel()
        callTimer.purge()

        // 延迟5秒断开
        ringTimeoutTask = RingTimeoutTask()
        // With the default 60 seconds, the ring timeout fires after (60 + 5) * 1000 = 65000 ms.
        callTimer.schedule(ringTimeoutTask, (ringTimeoutSeconds + 5) * 1000L)
    }

    // 停止被呼叫超时时钟
    fun cancelRingTimeout() {
        // A no-op when no ring timeout is pending.
        if (ringTimeoutTask == null) {
            return
        }
        LogFile.logInfo("agore", "停止被邀请超时时钟")
        ringTimeoutTask?.cancel()
        callTimer.purge()
        ringTimeoutTask = null
    }

    // 被邀请时结束来电
    fun endIncomingCall() {
        // Callee-side refusal for states 3 and 4: it stops the ringtone, sends the refuse signal
        // and resets. It does not notify TelriNexManager; its callers do that with chatFrom
        // captured beforehand. Other states are ignored.
        when (callState) {
            3 -> {
                cancelRingTimeout()
                RingtonePlayer.Companion.getInstance().stop()
                AgoraCallSignaler.sendRefuse(peerAimId, peerName, channelName, callToken, AgoraCallSignaler.VOICE_TYPE)
                setCallState(0)
                resetCallState()
                setInRoom(false)
            }
            4 -> {
                cancelRingTimeout()
                RingtonePlayer.Companion.getInstance().stop()
                AgoraCallSignaler.sendRefuse(peerAimId, peerName, channelName, callToken, 1)
                setCallState(0)
                resetCallState()
                setInRoom(false)
            }
        }
    }

    /**
     * Callers need no state check first: states other than 3 and 4 do nothing.
     */
    fun refuseInvite() {
        val originalChatFrom = chatFrom
        when (callState) {
            3 -> {
                endIncomingCall()
                TelriNexManager.Companion.getInstance().onSelfReject(originalChatFrom)
            }
            4 -> {
                endIncomingCall()
                TelriNexManager.Companion.getInstance().onSelfReject(originalChatFrom)
            }
        }
    }

    // 被邀请中打开其他页面时重新显示邀请界面
    fun onActivityVisible(activity: Activity) {
        // While an incoming invite is pending, any other activity that becomes visible relaunches
        // the invite screen from that activity. The invite activity itself is excluded, so showing
        // it does not relaunch it.
        if (activity !is AgoreInviteActivity) {
            if (callState == 4 || callState == 3) {
                AgoreInviteActivity.startInvite(activity)
            }
        }
    }

    /**
     * The RTC provider is initialised before the call-state monitor starts listening.
     */
    fun registerService(context: Context, appId: String) {
        (RtcManager.getProvider() as RtcManager).init(context, appId)
        LogFile.logInfo("agore", "注册服务")
        CallStateMonitor.getInstance().startListening(context)
    }

    // 使界面显示到来电界面
    fun showInviteScreen(context: Context) {
        // Logs whether the keyguard is locked at the moment the invite screen is requested.
        LogFile.logInfo("agore", "调起邀请界面,是否是锁屏:" + (BaseApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked)
        AgoreInviteActivity.showNotification()
        val keyguardManager = BaseApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The keyguard and wake-lock steps run only when the device is locked. On an unlocked
        // device only the notification and scheduleInvite happen.
        if (keyguardManager.isKeyguardLocked) {
            val keyguardLock = (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).newKeyguardLock("unLock")
            // 禁止锁屏
            disabledKeyguardLock?.reenableKeyguard()
            // The previous lock has just been re-enabled, so at most one keyguard lock is disabled
            // at a time. The new one is stored so resetCallState can re-enable it.
            keyguardLock.disableKeyguard()
            disabledKeyguardLock = keyguardLock
            // 获取电源管理器点亮屏幕
            val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // ACQUIRE_CAUSES_WAKEUP makes acquiring this dim wake lock turn the screen on.
            val wakeLock = powerManager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.SCREEN_DIM_WAKE_LOCK, "bright")
            // 点亮屏幕十分钟
            wakeLock.acquire(10 * 60 * 1000L)
            // 释放
            wakeLock.release()
        }
        // Runs whether or not the keyguard was locked.
        AgoreInviteActivity.scheduleInvite(context)
    }

    /**
     * Plain setter; resetCallState clears the flag.
     */
    fun setCallInProgress(inProgress: Boolean) {
        isCallInProgress = inProgress
    }

    // 进入语音房间
    fun joinVoiceRoom() {
        // Builds an engine handler that mirrors AgoraEventHandler but runs the voice tasks,
        // creates a one-to-one engine and joins channelName with callToken. onPeerAccepted calls
        // this after switching to state 7, so if the engine cannot be created the state stays 7
        // and only a log line records the failure.
        LogFile.logInfo("agore", "进入语音房间")
        val handler = object : RtcEventHandler() {

            override fun onConnectionStateChanged(state: Int, reason: Int) {
                super.onConnectionStateChanged(state, reason)
                LogFile.logInfo("agore", "网络状态发生变化 " + state + "  " + reason)

                mainHandler.post(object : Runnable {
                    override fun run() {
                        if (state == 4) { // 正在重连
                            startNetworkWaitTimeout()
                        } else if (state == 3) { // 已连接
                            cancelNetworkWaitTimeout()
                        }
                    }
                })
            }

            override fun onError(err: Int) {
                super.onError(err)
                LogFile.logInfo("agore", "语音聊天错误 " + err)
                // Voice errors run CallStateTask on the main thread.
                mainHandler.post(CallStateTask(this@AgoreCallManager))
            }

            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
                onJoinChannelResult(uid)
                LogFile.logInfo("agore", "加入频道成功 $channel $uid $elapsed")
            }

            override fun onRequestToken() {
                super.onRequestToken()
                LogFile.logInfo("agore", "token过期24小时，当失败处理了")
                // An expired token is handled like an error, through CallStateTask.
                mainHandler.post(CallStateTask(this@AgoreCallManager))
            }

            override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats?) {
                super.onRtcStats(stats)
            }

            // Stream messages in voice calls are only logged; quality changes apply to video only.
            override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
                super.onStreamMessage(uid, streamId, data)
                LogFile.logInfo("agore", "收到声网消息 $uid $streamId $data")
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                super.onUserJoined(uid, elapsed)
                LogFile.logInfo("agore", "有人加入频道 $uid $elapsed")
                // A remote join in a voice call posts CallTimeoutTask.
                mainHandler.post(CallTimeoutTask(this@AgoreCallManager))
            }

            override fun onUserOffline(uid: Int, reason: Int) {
                super.onUserOffline(uid, reason)
                LogFile.logInfo("agore", "有人退出频段 $uid $reason")
                when (reason) {
                    0 -> { // 用户正常退出
                        // A normal peer exit posts ConnectTimeoutTask; a dropped peer posts
                        // CallHangupTask. Other reasons are only logged.
                        mainHandler.post(ConnectTimeoutTask(this@AgoreCallManager))
                    }

                    1 -> { // 用户已掉线
                        LogFile.logInfo("agore", "对方用户掉线了(语音)")
                        mainHandler.post(CallHangupTask(this@AgoreCallManager))
                    }
                }
            }

        }
        // The handler is passed into engine creation, so every callback above is bound to this
        // engine instance.
        rtcEngine = (RtcManager.getProvider() as RtcManager).createOneToOneEngine(handler)
        if (rtcEngine == null) {
            LogFile.logInfo("agore", "打开语音聊天频道失败")
            return
        }
        (RtcManager.getProvider() as RtcManager).joinChannel(rtcEngine!!, channelName, callToken)
    }

    // 开始视频聊天
    fun startVoiceCallWrapper(context: Context, animId: String, status: String, chatFrom: String? = null, peerName: String? = null, extraInfo: String? = null, removeOtherInvitations: Boolean = false): Boolean {
        // An expired time sync only shows a warning and the call continues. This path places video
        // calls: state 2, inviteKind 102, agore_type 1 and AgoreVideoChatActivity. A status other
        // than "in_call" or "invite" skips all checks and opens the screen with that status as
        // start_from.
        if (ServerTimeSync.Companion.getInstance().isSyncExpired()) {
            Toast.makeText(context, "Please do not modify the time, it may cause abnormal call", Toast.LENGTH_SHORT).show()
        }
        // Stays "invite" unless a branch below replaces it.
        var startFrom = "invite"
        when (status) {
            "in_call" -> {
                // For "in_call", state 2 keeps start_from "invite", state 8 sets it to "in_call",
                // and any other state returns false. So reopening the screen while still ringing
                // shows the invite view.
                if (callState != 2) {
                    if (callState != 8) {
                        LogFile.logInfo("agore", "进入通话界面状态错误")
                        return false
                    }
                    startFrom = status
                }
            }
            "invite" -> {
                // A second invite is refused while one is active (isInRoom) or when no peer id was
                // given.
                if (isInRoom) {
                    LogFile.logInfo("agore", "你正在聊天中，或者速配中，或者打电话对象不存在")
                    return false
                }
                if (animId == "") {
                    LogFile.logInfo("agore", "你正在聊天中，或者速配中，或者打电话对象不存在")
                    return false
                }
                // The chat pool is left unless TelriNexManager's own callState is 1.
                if (TelriNexManager.Companion.getInstance().callState != 1) {
                    TelriNexManager.Companion.getInstance().leaveChatPool()
                }

                this.peerName = peerName ?: ""
                this.extraInfo = extraInfo ?: ""
                // This throws after peerName and extraInfo are written but before isInRoom,
                // callState or any timer changes.
                if (chatFrom == null) {
                    throw RuntimeException("chatFrom can't equal null")
                }
                LogFile.logInfo("agore", "邀请视频聊天")
                callDirection = 1
                LogFile.logDebug("agore", "此时你的状态变成拨打者")
                // isInRoom is set before any slow work, so a repeated tap is rejected by the check
                // above.
                setInRoom(true)
                peerAimId = animId
                this.chatFrom = chatFrom
                // The channel name is unique per attempt: peer "42" at millis 5000 gives
                // "42#5000". The token is generated for that channel with uid 0.
                channelName = animId + "#" + System.currentTimeMillis()
                val tokenBuilder = TokenGenerator()
                callToken = tokenBuilder.generateToken(ChatKeys.getAgoreAppIdRelease(), ChatKeys.getAgoreSecretRelease(), channelName, 0)
                // Only the video path starts the engine and camera at invite time. The voice path
                // creates its engine in joinVoiceRoom after acceptance.
                startRtcEngine()

                val targetAimId = peerAimId
                val name = this.peerName
                val account = channelName
                val token = callToken
                LogFile.logInfo("agore", "发送IM视频邀请")
                // The invite payload carries inst "invite", the channel name, the token,
                // agore_type 1, chat_from and callFromSelf true. The values are joined into the
                // JSON text as they are.
                val content = "{\"type\":\"kAgore\",\"inst\":\"invite\",\"channel_name\":\"" + account +
                        "\",\"token\":\"" + token + "\",\"agore_type\":" + 1 + ",\"chat_from\":\"" + chatFrom +
                        "\",\"callFromSelf\":true}"
                val message = ImManager.messageManager.createCustomMessage(content.toByteArray(Charsets.UTF_8))
                // The message goes to the peer with the local nickname and an invite line as the
                // last two text fields.
                ImManager.messageManager.sendMessage(message, targetAimId, null, 0,
                        UserInfo.Companion.getInstance().getNickName(),
                        UserInfo.Companion.getInstance().getNickName() + " invites you to video call.",
                        ImVideoInviteListener(), "yyy.wav")
                // These fields are set on the local message after sending and then posted as
                // ExternalImSend, so EventBus subscribers receive the outgoing invite.
                message.userID = targetAimId
                message.nickname = name
                message.inst = 5
                message.inst_agore_inst = "invite"
                message.inst_agore_invite_type = 1
                EventBus.getDefault().post(ExternalImSend(message))

                // The timeout is scheduled before callState becomes 2. This is harmless because
                // InviteTimeoutTask reads the state only when it fires.
                startCallTimeout()
                setCallState(2)
                inviteKind = 102
                // bindService must run after setCallState(2): onServiceConnected throws unless the
                // state is 1, 2, 7 or 8.
                bindService()
                TelriNexManager.Companion.getInstance().onVideoInvite(this.chatFrom)

                // 获取对方信息
                fetchPeerInfo(this.peerAimId)

                // 呼叫提示音
                if (MediaPlayerHolder.player == null) { // 初始化提示音
                    try {
                        // The looping ringback player is created once and kept in
                        // MediaPlayerHolder. If creation throws, the holder ends up null and the
                        // start below does nothing.
                        MediaPlayerHolder.player = MediaPlayer.create(BaseApplication.getAppContext(), R.raw.call)
                        MediaPlayerHolder.player?.isLooping = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MediaPlayerHolder.player?.release()
                        MediaPlayerHolder.player = null
                    }
                }

                // 播放提示音
                try {
                    // If start throws, the player is released and cleared so the next call builds
                    // a fresh one.
                    MediaPlayerHolder.player?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    MediaPlayerHolder.player?.release()
                    MediaPlayerHolder.player = null
                }
                startFrom = status
            }
            else -> startFrom = status
        }
        // With removeOtherInvitations, every activity in ActivityStack is finished first, which
        // makes the check below false.
        if (removeOtherInvitations) {
            ActivityStack.Companion.getInstance().finishAll()
        }
        // If call activities already exist, the app's task is brought to the front and no new
        // activity starts, but the method still returns true.
        if (ActivityStack.Companion.getInstance().hasActivities()) {
            bringAppToFront(context)
            return true
        }
        // NEW_TASK lets a non-activity context start the screen. CLEAR_TOP with REORDER_TO_FRONT
        // reuses an existing instance rather than stacking a second one.
        val intent = Intent(context, AgoreVideoChatActivity::class.java).apply {
            putExtra("start_from", startFrom)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(intent)
        closeProfileActivities()
        return true
    }

    // 开始语音聊天
    fun startCallWrapper(context: Context, animId: String, status: String, chatFrom: String? = null, peerName: String? = null, extraInfo: String? = null, removeOtherInvitations: Boolean = false): Boolean {
        // Voice counterpart of the video wrapper: state 1, inviteKind 101 and agore_type
        // VOICE_TYPE. It starts no engine at invite time and opens AgoreAudioChatActivity. It also
        // skips bringAppToFront when the app process is already in the foreground.
        if (ServerTimeSync.Companion.getInstance().isSyncExpired()) {
            Toast.makeText(context, "Please do not modify the time, it may cause abnormal call", Toast.LENGTH_SHORT).show()
        }
        var startFrom = "invite"
        when (status) {
            "in_call" -> {
                // For "in_call", state 1 keeps start_from "invite", state 7 sets it to "in_call",
                // and any other state returns false.
                if (callState != 1) {
                    if (callState != 7) {
                        LogFile.logInfo("agore", "进入通话界面状态错误")
                        return false
                    }
                    startFrom = status
                }
            }
            "invite" -> {
                if (isInRoom) {
                    LogFile.logInfo("agore", "你正在聊天中，或者速配中，或者打电话对象不存在")
                    return false
                }
                if (animId == "") {
                    LogFile.logInfo("agore", "你正在聊天中，或者速配中，或者打电话对象不存在")
                    return false
                }
                if (TelriNexManager.Companion.getInstance().callState != 1) {
                    TelriNexManager.Companion.getInstance().leaveChatPool()
                }

                this.peerName = peerName ?: ""
                this.extraInfo = extraInfo ?: ""
                if (chatFrom == null) {
                    throw RuntimeException("chatFrom can't equal null")
                }
                LogFile.logInfo("agore", "邀请语音聊天")
                callDirection = 1
                LogFile.logDebug("agore", "此时你的状态变成拨打者")
                setInRoom(true)
                peerAimId = animId
                this.chatFrom = chatFrom
                channelName = animId + "#" + System.currentTimeMillis()
                val tokenBuilder = TokenGenerator()
                callToken = tokenBuilder.generateToken(ChatKeys.getAgoreAppIdRelease(), ChatKeys.getAgoreSecretRelease(), channelName, 0)

                val targetAimId = peerAimId
                val name = this.peerName
                val account = channelName
                val token = callToken
                // The voice type is read once and used in both the JSON payload and the local
                // message, so the two always agree.
                val voiceType = AgoraCallSignaler.VOICE_TYPE
                LogFile.logInfo("agore", "发送IM语音邀请")
                val content = "{\"type\":\"kAgore\",\"inst\":\"invite\",\"channel_name\":\"" + account +
                        "\",\"token\":\"" + token + "\",\"agore_type\":" + voiceType + ",\"chat_from\":\"" + chatFrom +
                        "\",\"callFromSelf\":true}"
                val message = ImManager.messageManager.createCustomMessage(content.toByteArray(Charsets.UTF_8))
                ImManager.messageManager.sendMessage(message, targetAimId, null, 0,
                        UserInfo.Companion.getInstance().getNickName(),
                        UserInfo.Companion.getInstance().getNickName() + " invites you to voice call.",
                        ImVoiceInviteListener(), "yyy.wav")
                message.userID = targetAimId
                message.nickname = name
                message.inst = 5
                message.inst_agore_inst = "invite"
                message.inst_agore_invite_type = voiceType
                EventBus.getDefault().post(ExternalImSend(message))

                startCallTimeout()
                setCallState(1)
                inviteKind = 101
                bindService()
                TelriNexManager.Companion.getInstance().onVoiceInvite(this.chatFrom)

                // 获取对方信息
                fetchPeerInfo(this.peerAimId)

                // 呼叫提示音
                if (MediaPlayerHolder.player == null) { // 初始化提示音
                    try {
                        MediaPlayerHolder.player = MediaPlayer.create(BaseApplication.getAppContext(), R.raw.call)
                        MediaPlayerHolder.player?.isLooping = true
                    } catch (e: Exception) {
                        e.printStackTrace()
                        MediaPlayerHolder.player?.release()
                        MediaPlayerHolder.player = null
                    }
                }

                // 播放提示音
                try {
                    MediaPlayerHolder.player?.start()
                } catch (e: Exception) {
                    e.printStackTrace()
                    MediaPlayerHolder.player?.release()
                    MediaPlayerHolder.player = null
                }
                startFrom = status
            }
            else -> startFrom = status
        }
        if (removeOtherInvitations) {
            ActivityStack.Companion.getInstance().finishAll()
        }
        if (ActivityStack.Companion.getInstance().hasActivities()) {
            // 应用在前台时不再切换任务
            val appContext = BaseApplication.getAppContext()
            val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            var isForeground = false
            // The app counts as foreground when a running process with this app's process name
            // reports IMPORTANCE_FOREGROUND. In that case the method returns true without
            // switching tasks.
            for (info in activityManager.runningAppProcesses) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && info.processName == appContext.applicationInfo.processName) {
                    isForeground = true
                    break
                }
            }
            if (isForeground) {
                return true
            }
            bringAppToFront(context)
            return true
        }
        val intent = Intent(context, AgoreAudioChatActivity::class.java).apply {
            putExtra("start_from", startFrom)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(intent)
        closeProfileActivities()
        return true
    }

    // 关闭资料页面
    fun closeProfileActivities() {
        // Each page is finished before the list is cleared, so a second call finds nothing to
        // close.
        for (activity in openedProfileActivities) {
            LogFile.logInfo("agore", "关闭在聊天打开资料页")
            activity.finish()
        }
        openedProfileActivities.clear()
    }

    // 退出视频房间
    fun leaveVideoRoom() {
        // Order matters: leave the channel, detach both video views, queue the renderer release on
        // its own thread, unregister the rotation sensor, and only then drop and destroy the
        // engine.
        LogFile.logInfo("agore", "退出视频聊天")
        rtcEngine?.leaveChannel()
        rtcEngine?.setupLocalVideo(null)
        rtcEngine?.setupRemoteVideo(null)
        val rtc = RtcManager.getProvider() as RtcManager
        rtc.renderer?.queueEvent(RtcReleaseRunnable(rtc))
        rtc.sensorManager?.unregisterListener(rtc)
        rtcEngine = null
        // A reset to -1 makes setVideoQuality create a new data stream for the next engine.
        dataStreamId = -1
        RtcEngine.destroy()
    }

    /**
     * Voice needs no view or renderer teardown, only leaving the channel, destroying the engine
     * and clearing the stream id.
     */
    fun leaveVoiceRoom() {
        LogFile.logInfo("agore", "退出语音房间")
        rtcEngine?.leaveChannel()
        RtcEngine.destroy()
        rtcEngine = null
        dataStreamId = -1
    }

    /**
     * Acts only in state 8. It leaves the room and sends the end signal with callDurationMs and
     * whether this side dialled, then records the call and resets. Other states are ignored.
     */
    fun suspendVideoCall() {
        if (callState == 8) {
            LogFile.logInfo("agore", "挂断视频聊天")
            leaveVideoRoom()
            AgoraCallSignaler.sendEndCall(peerAimId, peerName, channelName, callToken, 1, callDurationMs, callDirection == 1)
            // The caller reports the end to CallManager with the call mode. The callee instead
            // refreshes the wallet 2 s later via StopEngineTask.
            if (callDirection == 1) {
                CallManager.INSTANCE.endCall(callDurationMs, getCallMode())
            } else {
                mainHandler.postDelayed(StopEngineTask(), 2000L)
            }
            // The reward needs at least 11 s: a 12000 ms call triggers it, a 10999 ms call does
            // not.
            if (callDurationMs >= 11000) {
                MissionManager.getInstance().triggerGetGift()
            }
            // Type 1 marks video in the stored call record; suspendVoiceCall uses 0.
            reportCallEnded(peerAimId, 1, callDurationMs)
            setCallState(0)
            resetCallState()
            setInRoom(false)
        }
    }

    /**
     * Voice version of suspendVideoCall, only in state 7. Its reward call differs (triggerPick)
     * and so does the delayed task.
     */
    fun suspendVoiceCall() {
        if (callState == 7) {
            LogFile.logInfo("agore", "挂断语音聊天")
            leaveVoiceRoom()
            AgoraCallSignaler.sendEndCall(peerAimId, peerName, channelName, callToken, AgoraCallSignaler.VOICE_TYPE, callDurationMs, callDirection == 1)
            if (callDirection == 1) {
                CallManager.INSTANCE.endCall(callDurationMs, getCallMode())
            } else {
                mainHandler.postDelayed(ShutdownEngineTask(), 2000L)
            }
            if (callDurationMs >= 11000) {
                MissionManager.getInstance().triggerPick()
            }
            reportCallEnded(peerAimId, 0, callDurationMs)
            setCallState(0)
            resetCallState()
            setInRoom(false)
        }
    }

    // 服务停止
    fun onServiceStopped() {
        // May be called from any thread. The work is posted to the main thread and ends only
        // active calls (7 or 8), reporting a self error.
        mainHandler.post {
            LogFile.logInfo("agore", "服务器挂了，通话结束")
            val originalChatFrom = chatFrom
            when (callState) {
                7 -> {
                    suspendVoiceCall()
                    ActivityStack.Companion.getInstance().finishAll()
                    TelriNexManager.Companion.getInstance().onSelfVoiceError(originalChatFrom)
                }
                8 -> {
                    suspendVideoCall()
                    ActivityStack.Companion.getInstance().finishAll()
                    TelriNexManager.Companion.getInstance().onSelfVideoError(originalChatFrom)
                }
            }
        }
    }

    /**
     * True for an outgoing voice invite or an active voice call; incoming voice invites (3) return
     * false.
     */
    fun isVoiceCall(): Boolean {
        return when (callState) {
            1 -> true
            7 -> true
            else -> false
        }
    }

    /**
     * True for states 2 and 8 only.
     */
    fun isVideoCall(): Boolean {
        return when (callState) {
            2 -> true
            8 -> true
            else -> false
        }
    }

    /**
     * One IM "hang up" command is read by state. In states 1 and 2 it counts as a refusal, in 3
     * and 4 as the caller cancelling, and in 7 and 8 as an end of call. Other states are ignored
     * after the peer check.
     */
    fun onPeerHangUp(customMessage: CustomMessage) {
        if (!isSameCallPeer(customMessage.userID.toString(), customMessage.inst_agore_invite_token)) {
            return
        }
        LogFile.logInfo("agore", "对方挂断")
        val originalChatFrom = chatFrom
        when (callState) {
            1 -> {
                LogFile.logInfo("agore", "响应成拒接")
                cancelCallTimeout()
                setCallState(0)
                resetCallState()
                setInRoom(false)

                listeners.forEach {
                    it.onCallRefused()
                }

                val trackData = BaseTrackData().apply {
                    operateCode = "t000_chat_livechat_suc_male"
                    statisticsObj = 1.toString()
                    entrance = 2.toString()
                }
                trackData.let { trackInsert104(it) }
                closeProfileActivities()
                TelriNexManager.Companion.getInstance().onPeerReject(originalChatFrom)
            }
            2 -> {
                LogFile.logInfo("agore", "响应成拒接")
                cancelCallTimeout()
                setCallState(0)
                resetCallState()
                setInRoom(false)

                listeners.forEach {
                    it.onCallRefused()
                }

                val trackData = BaseTrackData().apply {
                    operateCode = "t000_chat_livechat_suc_male"
                    statisticsObj = 2.toString()
                    entrance = 2.toString()
                }
                trackData.let { trackInsert104(it) }
                closeProfileActivities()
                TelriNexManager.Companion.getInstance().onPeerReject(originalChatFrom)
            }
            3 -> {
                LogFile.logInfo("agore", "响应成取消呼叫")
                RingtonePlayer.Companion.getInstance().stop()
                AgoreInviteActivity.cancelNotification()
                setCallState(0)
                resetCallState()
                setInRoom(false)

                TelriNexManager.Companion.getInstance().onPeerCancelCall(originalChatFrom)
            }
            4 -> {
                LogFile.logInfo("agore", "响应成取消呼叫")
                RingtonePlayer.Companion.getInstance().stop()
                AgoreInviteActivity.cancelNotification()
                setCallState(0)
                resetCallState()
                setInRoom(false)

                TelriNexManager.Companion.getInstance().onPeerCancelCall(originalChatFrom)
            }
            7 -> {
                leaveVoiceRoom()

                if (callDirection == 1) {
                    // A nonzero end time from the peer replaces the local duration for endCall:
                    // local 30000 with a message value of 31000 reports 31000. The reward check
                    // and the call record below still use the local callDurationMs.
                    val endTime = customMessage.inst_agore_end_time
                    var callTime: Long = callDurationMs
                    if (endTime != 0L) {
                        callTime = endTime
                    }
                    CallManager.INSTANCE.endCall(callTime, getCallMode())
                } else {
                    // The callee does not call endCall; it only queues the wallet refresh 2 s
                    // later.
                    mainHandler.postDelayed(ReleaseEngineTask.ZERO_INSTANCE, 2000L)
                }
                if (callDurationMs >= 11000) {
                    MissionManager.getInstance().triggerPick()
                }
                reportCallEnded(peerAimId, 0, callDurationMs)
                setCallState(0)
                resetCallState()
                setInRoom(false)
                listeners.forEach {
                    it.onCallEnded()
                }

                closeProfileActivities()

                TelriNexManager.Companion.getInstance().onPeerHangUp(originalChatFrom)
            }
            8 -> {
                leaveVideoRoom()
                if (callDirection == 1) {
                    val endTime = customMessage.inst_agore_end_time
                    var callTime: Long = callDurationMs
                    if (endTime != 0L) {
                        callTime = endTime
                    }
                    CallManager.INSTANCE.endCall(callTime, getCallMode())
                } else {
                    mainHandler.postDelayed(ReleaseEngineTask.ONE_INSTANCE, 2000L)
                }
                if (callDurationMs >= 11000) {
                    MissionManager.getInstance().triggerGetGift()
                }
                reportCallEnded(peerAimId, 1, callDurationMs)
                setCallState(0)
                resetCallState()
                setInRoom(false)

                listeners.forEach {
                    it.onCallEnded()
                }

                closeProfileActivities()

                TelriNexManager.Companion.getInstance().onPeerHangUp(originalChatFrom)
            }
        }
    }

    /**
     * Ends the call in whatever state it is in, with the action that state needs: cancel an
     * outgoing invite, refuse an incoming one, or hang up an active call. The matching
     * TelriNexManager event is reported with chatFrom captured first. State 0 does nothing.
     */
    fun endCallByUser() {
        LogFile.logInfo("agore", "用户退出、掉线、打电话操作")
        val originalChatFrom = chatFrom
        when (callState) {
            1 -> {
                cancelVoiceCall()
                TelriNexManager.Companion.getInstance().cancelVoiceCall(originalChatFrom, false)
            }
            2 -> {
                cancelVideoCall()
                TelriNexManager.Companion.getInstance().cancelVideoCall(originalChatFrom, false)
            }
            3 -> {
                endIncomingCall()
                TelriNexManager.Companion.getInstance().onSelfReject(originalChatFrom)
            }
            4 -> {
                endIncomingCall()
                TelriNexManager.Companion.getInstance().onSelfReject(originalChatFrom)
            }
            7 -> {
                suspendVoiceCall()
                // Hang-ups started by the user are reported to TelriNexManager with 0L rather than
                // the call duration.
                TelriNexManager.Companion.getInstance().hangUpVoice(originalChatFrom, 0L)
            }
            8 -> {
                suspendVideoCall()
                TelriNexManager.Companion.getInstance().hangUpVideo(originalChatFrom, 0L)
            }
        }
    }

    // 停止通话服务
    fun stopAgoreService() {
        // Does nothing when no service is bound.
        serviceBinder?.service?.postStartService()
    }

    /**
     * Voice states (1, 7) and video states (2, 8) select different floating-window setups. Any
     * other state posts nothing.
     */
    fun notifyServiceCallMode() {
        if (callState == 7 || callState == 1) {
            serviceBinder?.service?.postCallFloatInit()
        } else if (callState == 8 || callState == 2) {
            serviceBinder?.service?.postCallFloatInitVideo()
        }
    }

    /**
     * A no-op when no network timeout is pending.
     */
    fun cancelNetworkWaitTimeout() {
        if (networkReconnectTask != null) {
            LogFile.logInfo("agore", "停止网络断开等待重连超时(20秒)")
            networkReconnectTask?.cancel()
            callTimer.purge()
            networkReconnectTask = null
        }
    }

    /**
     * Only in an active call (7 or 8). Each reconnecting report cancels the pending task and
     * starts a new 20 s task.
     */
    fun startNetworkWaitTimeout() {
        if (callState == 7 || callState == 8) {
            LogFile.logInfo("agore", "网络断开等待重连超时(20秒)")
            networkReconnectTask?.cancel()
            callTimer.purge()
            networkReconnectTask = NetworkReconnectTimeoutTask()
            callTimer.schedule(networkReconnectTask, 20000L) // 20秒超时
        }
    }

    /**
     * Only in an active call. It replaces any pending command wait with a new 10 s one.
     */
    fun startRemoteCommandTimeout() {
        if (callState == 7 || callState == 8) {
            LogFile.logInfo("agore", "对方退出频道等IM指令(10秒)")
            remoteCommandTimeoutTask?.cancel()
            callTimer.purge()
            remoteCommandTimeoutTask = RemoteCommandTimeoutTask()
            callTimer.schedule(remoteCommandTimeoutTask, 10000L) // 10秒超时
        }
    }

    /**
     * A no-op when no join wait is pending.
     */
    fun cancelRemoteJoinWait() {
        if (remoteJoinWaitTask != null) {
            LogFile.logInfo("agore", "对方真正进入声网，停止等待对方真正进入声网超时(20秒)")
            remoteJoinWaitTask?.cancel()
            callTimer.purge()
            remoteJoinWaitTask = null
        }
    }
    /**
     * It checks callState, so callers must switch to 7 or 8 first, as onPeerAccepted does.
     */
    fun startRemoteJoinWait() {
        if (callState == 7 || callState == 8) {
            LogFile.logInfo("agore", "接受到对方进入IM，等待对方真正进入声网(20秒)")
            remoteJoinWaitTask?.cancel()
            callTimer.purge()
            remoteJoinWaitTask = RemoteJoinWaitTimeoutTask()
            callTimer.schedule(remoteJoinWaitTask, 20000L) // 20秒超时
        }
    }

    // 开始通话计时
    fun startHeartbeat() {
        // The start time is taken before the new thread starts, and the old thread is stopped
        // first so only one ticks per call.
        callStartTime = System.nanoTime()
        heartbeatThread?.requestStop()
        heartbeatThread = HeartbeatThread()
        heartbeatThread?.start()
    }

    /**
     * Acceptance of our outgoing invite. Voice joins a new one-to-one engine; video joins the
     * channel on the engine created at invite time. Both start the join wait, CallManager
     * accounting, the heartbeat, auto-gift receiving and the chat counter. The ringback is stopped
     * in every case, even when the state does not match.
     */
    fun onPeerAccepted(customMessage: CustomMessage) {
        if (!isSameCallPeer(customMessage.userID.toString(), customMessage.inst_agore_invite_token)) {
            return
        }
        LogFile.logInfo("agore", "对方接听")
        when (callState) {
            1 -> {
                cancelCallTimeout()
                // The state is set to 7 before startRemoteJoinWait, which acts only in states 7
                // and 8.
                setCallState(7)
                startRemoteJoinWait()
                joinVoiceRoom()
                if (callDirection == 1) {
                    // peerAimId.toInt() throws NumberFormatException unless the id is a decimal
                    // number in Int range; the same applies to incrementChatCount below.
                    CallManager.INSTANCE.startCall(1, peerAimId.toInt(), callToken, getCallMode())
                }
                startHeartbeat()


                listeners.forEach {
                    it.onCallStarted()
                }

                BaseTrackData().apply {
                    operateCode = "t000_chat_livechat_suc_male"
                    statisticsObj = 1.toString()
                    entrance = 1.toString()
                }.let { trackInsert104(it) }

                TelriNexManager.Companion.getInstance().onSelfAcceptVoice(chatFrom)

                AutoGiftReceiver.INSTANCE.startAutoReceive(peerAimId)
                ChatTipManager.incrementChatCount(peerAimId.toInt())
                peerOsType = customMessage.os
                peerVersionCode = customMessage.vc
            }
            2 -> {
                cancelCallTimeout()
                setCallState(8)
                startRemoteJoinWait()
                // Uses the engine from startRtcEngine. If that engine is null, only a log line is
                // written and the call stays in state 8.
                joinVideoChannel()
                if (callDirection == 1) {
                    CallManager.INSTANCE.startCall(2, peerAimId.toInt(), callToken, getCallMode())
                }
                startHeartbeat()
                listeners.forEach {
                    it.onCallStarted()
                }
                val trackData = BaseTrackData().apply {
                    operateCode = "t000_chat_livechat_suc_male"
                    statisticsObj = 2.toString()
                    entrance = 1.toString()
                }
                trackData.let { trackInsert104(it) }
                TelriNexManager.Companion.getInstance().onSelfAcceptVideo(chatFrom)
                AutoGiftReceiver.INSTANCE.startAutoReceive(peerAimId)
                ChatTipManager.incrementChatCount(peerAimId.toInt())
                peerOsType = customMessage.os
                peerVersionCode = customMessage.vc
            }
            else -> {
                // Any other state only logs, but execution still falls through to stop the
                // ringback.
                LogFile.logInfo("agore", "对方已接听(已通过声网回调接听)")
            }
        }
        // 停止播放呼叫提示音
        try {
            // A stop failure is only printed. The player is still released and cleared, so the
            // ringback cannot keep looping.
            MediaPlayerHolder.player?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MediaPlayerHolder.player?.release()
        MediaPlayerHolder.player = null
    }

    /**
     * Refusals matter only for outgoing invites (1 or 2); in any other state the message has no
     * effect after the peer check.
     */
    fun onPeerRejected(customMessage: CustomMessage) {
        if (!isSameCallPeer(customMessage.userID.toString(), customMessage.inst_agore_invite_token)) {
            return
        }
        LogFile.logInfo("agore", "对方拒接")
        val originalChatFrom = chatFrom
        when (callState) {
            1 -> {
                cancelCallTimeout()
                setCallState(0)
                resetCallState()
                setInRoom(false)


                listeners.forEach {
                    it.onCallRefused()
                }

                val trackData = BaseTrackData().apply {
                    operateCode = "t000_chat_livechat_suc_male"
                    statisticsObj = 1.toString()
                    entrance = 2.toString()
                }
                trackData.let { trackInsert104(it) }
                closeProfileActivities()
                TelriNexManager.Companion.getInstance().onPeerReject(originalChatFrom)
            }
            2 -> {
                cancelCallTimeout()
                setCallState(0)
                resetCallState()
                setInRoom(false)


                listeners.forEach {
                    it.onCallRefused()
                }

                val trackData = BaseTrackData().apply {
                    operateCode = "t000_chat_livechat_suc_male"
                    statisticsObj = 2.toString()
                    entrance = 2.toString()
                }
                trackData.let { trackInsert104(it) }
                closeProfileActivities()
                TelriNexManager.Companion.getInstance().onPeerReject(originalChatFrom)
            }
        }
    }

    /**
     * In states 3 and 4 this closes the invite activities, stops the ringtone and reports the
     * cancel. In states 7 and 8 it leaves the room and resets like a hang-up, but without sending
     * an end signal, calling endCall or writing a call record.
     */
    fun onPeerCancelled(customMessage: CustomMessage) {
        if (!isSameCallPeer(customMessage.userID.toString(), customMessage.inst_agore_invite_token)) {
            return
        }

        LogFile.logInfo("agore", "对方取消呼叫")
        val originalChatFrom = chatFrom
        when (callState) {
            3 -> {
                cancelRingTimeout()
                RingtonePlayer.Companion.getInstance().stop()
                app.invite.InviteActivityStack.Companion.getInstance().closeAll()
                AgoreInviteActivity.cancelNotification()
                setCallState(0)
                resetCallState()
                setInRoom(false)

                TelriNexManager.Companion.getInstance().onPeerCancelCall(originalChatFrom)
            }
            4 -> {
                cancelRingTimeout()
                RingtonePlayer.Companion.getInstance().stop()
                app.invite.InviteActivityStack.Companion.getInstance().closeAll()
                AgoreInviteActivity.cancelNotification()
                setCallState(0)
                resetCallState()
                setInRoom(false)

                TelriNexManager.Companion.getInstance().onPeerCancelCall(originalChatFrom)
            }
            7 -> {
                cancelRingTimeout()

                LogFile.logInfo("agore", "响应改为挂断")
                leaveVoiceRoom()
                if (callDurationMs >= 11000) {
                    MissionManager.getInstance().triggerPick()
                }
                setCallState(0)
                resetCallState()
                setInRoom(false)

                listeners.forEach {
                    it.onCallEnded()
                }
                closeProfileActivities()

                TelriNexManager.Companion.getInstance().onPeerHangUp(originalChatFrom)
            }
            8 -> {
                cancelRingTimeout()
                LogFile.logInfo("agore", "响应改为挂断")
                leaveVideoRoom()
                if (callDurationMs >= 11000) {
                    MissionManager.getInstance().triggerGetGift()
                }
                setCallState(0)
                resetCallState()
                setInRoom(false)

                listeners.forEach {
                    it.onCallEnded()
                }

                closeProfileActivities()

                TelriNexManager.Companion.getInstance().onPeerHangUp(originalChatFrom)
            }
        }
    }

    /**
     * Only the current peer's id triggers endCallByUser; any other id is ignored.
     */
    fun onPeerLeft(aimId: String) {
        if (aimId == peerAimId) {
            endCallByUser()
        }
    }

    // 收到的IM指令是否属于当前通话
    private fun isSameCallPeer(aimId: String, token: String): Boolean {
        // A command belongs to this call only if the peer id matches, the tokens are equal with
        // newlines removed from both, and a call is in progress. So a token "abc\n" matches "abc".
        return peerAimId == aimId
                && callToken.replace("\n", "") == token.replace("\n", "")
                && isInRoom
    }

    /**
     * Returns 1 for "speed_call" and 0 for every other source, including the "chat_call" value set
     * by reset.
     */
    fun getCallMode(): Int {
        return if (chatFrom == "speed_call") 1 else 0
    }

    /**
     * Each call creates a new connection object. onServiceConnected stores the binder and posts a
     * voice or video notification based on callState, and throws for any state outside 1, 2, 7 and
     * 8.
     */
    fun bindService() {
        LogFile.logInfo("agore", "通话开始启动管理服务")
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                serviceBinder = service as AgoreService.ServiceBinder
                when {
                    callState == 7 || callState == 1 -> {
                        serviceBinder?.service?.postVoiceNotification()
                    }
                    callState == 8 || callState == 2 -> {
                        serviceBinder?.service?.postVideoNotification()
                    }
                    else -> throw RuntimeException("Invalid state of call")
                }
            }

            override fun onServiceDisconnected(className: ComponentName?) {
                serviceBinder = null
            }
        }
        // BIND_AUTO_CREATE creates the service if it is not running. The application context keeps
        // the binding independent of any activity.
        BaseApplication.getAppContext().bindService(Intent(BaseApplication.getAppContext(), AgoreService::class.java), serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    /**
     * Clears the per-call data and releases the service, heartbeat, timers, keyguard lock and
     * ringback. It leaves callState, isInRoom, rtcEngine and inviteKind alone, which is why
     * callers set state 0 and isInRoom false themselves.
     */
    fun resetCallState() {
        callDirection = 0
        extraInfo = ""
        peerName = ""
        peerUserInfo = null
        callStartTime = 0L
        callDurationMs = 0L
        peerAimId = ""
        // chatFrom goes back to "chat_call", not to an empty string.
        chatFrom = "chat_call"
        callToken = ""
        channelName = ""
        peerOsType = 0
        peerVersionCode = 0
        isUkMaleUser = false
        callEndReason = 0

        LogFile.logInfo("agore", "通话开始停止管理服务")
        // The service is asked to start and then to stop before it is unbound.
        serviceBinder?.service?.postStartService()
        serviceBinder?.service?.postStopService()
        // Unbinds only when bindService created a connection.
        if (serviceConnection != null) {
            BaseApplication.getAppContext().unbindService(serviceConnection!!)
        }

        serviceConnection = null
        serviceBinder = null
        callStartTime = 0L
        // Stopping the heartbeat here means no CallTimerTask is posted after the call ends.
        heartbeatThread?.requestStop()
        heartbeatThread = null
        // Each pending timeout is cancelled and purged before the fields are cleared, so none of
        // them can fire into the next call.
        val cto = callTimeoutTask
        val rto = ringTimeoutTask
        val rct = remoteCommandTimeoutTask
        val nrw = networkReconnectTask
        val rjw = remoteJoinWaitTask
        if (cto != null) {
            cto.cancel()
        }
        if (rto != null) {
            rto.cancel()
        }
        if (rct != null) {
            rct.cancel()
        }
        if (nrw != null) {
            nrw.cancel()
        }
        if (rjw != null) {
            rjw.cancel()
        }
        callTimer.purge()
        callTimeoutTask = null
        ringTimeoutTask = null
        remoteCommandTimeoutTask = null
        networkReconnectTask = null
        remoteJoinWaitTask = null
        isNetworkRecovering = false
        isCallInProgress = false
        isFrontCamera = true
        (RtcManager.getProvider() as RtcManager).clientRole = 1
        disabledKeyguardLock?.reenableKeyguard()
        disabledKeyguardLock = null
        videoQuality = VideoProfile.SD
        isDialRetry = false
        ringTimeoutSeconds = 60


        // The beauty-setting toast is shown at most once per install, only after the last call was
        // a video invite (inviteKind 102), and the persisted flag is then set to false.
        if (inviteKind == 102
                && shouldShowBeautySettingToast) {
            Toast.makeText(BaseApplication.getAppContext(), R.string.beauty_setting_toast, Toast.LENGTH_SHORT).show()
            shouldShowBeautySettingToast = false
        }

        // 退出聊天保存美颜设置
        BeautyParameterModel.saveSettings()

        // 停止自动收礼
        AutoGiftReceiver.INSTANCE.stopAutoReceive()

        // 关闭音乐播放
        try {
            // Same stop, release and clear sequence as in onPeerAccepted, so no ringback survives
            // a reset.
            MediaPlayerHolder.player?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MediaPlayerHolder.player?.release()
        MediaPlayerHolder.player = null
    }

    /**
     * Joins the channel only with an engine already created by startRtcEngine.
     */
    fun joinVideoChannel() {
        if (rtcEngine == null) {
            LogFile.logInfo("agore", "打开视频聊天频道失败")
            return
        }
        (RtcManager.getProvider() as RtcManager).joinChannel(rtcEngine!!, channelName, callToken)
    }

    /**
     * Creates the video engine bound to AgoraEventHandler, then registers the accelerometer for
     * camera rotation, queues renderer setup on the render thread, turns on auto-save and starts
     * camera capture. leaveVideoRoom undoes the sensor and renderer steps.
     */
    fun startRtcEngine() {
        rtcEngine = (RtcManager.getProvider() as RtcManager).createVideoEngine(AgoraEventHandler())
        val rtc = RtcManager.getProvider() as RtcManager

        // for camera rotate
        val sensor: Sensor? = rtc.sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        rtc.sensorManager?.registerListener(rtc, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        rtc.renderer?.queueEvent(RtcInitRunnable(rtc))
        rtc.renderer?.setIsAutoSave(true)
        rtc.cameraManager?.startCapture()
    }

    /**
     * Changes only the local speakerphone; nothing is sent to the peer here.
     */
    fun notifyPeerSpeakerphone(open: Boolean) {
        rtcEngine?.setEnableSpeakerphone(open)
        LogFile.logInfo("agore", "通知对方切换外放$open")
    }

    fun isAudioCallActive(): Boolean {
        return isCallInProgress
    }

    /**
     * Both engine handlers call this on join success; the body is empty.
     */
    fun onJoinChannelResult(uid: Int) { }

    /**
     * No effect without an engine.
     */
    fun setSpeakerphone(enabled: Boolean) {
        rtcEngine?.setEnableSpeakerphone(enabled)
    }

    fun switchCamera() {
        val rtc = RtcManager.getProvider() as RtcManager

        rtc.cameraManager?.switchCamera()
        // The role is flipped as 1 - role: 1 becomes 0 and 0 becomes 1. The renderer is then told
        // the new role and that camera's orientation.
        rtc.clientRole = (-rtc.clientRole) + 1
        rtc.renderer?.onCameraChanged(rtc.clientRole, CameraUtils.getCameraOrientation(rtc.clientRole))
        isFrontCamera = !isFrontCamera
        LogFile.logInfo("agore", "通知对方切换外放镜头$isFrontCamera")
    }

    /**
     * Without an engine nothing changes, not even videoQuality. The data stream is created on
     * first use with both flags true and reused until the room is left.
     */
    fun setVideoQuality(quality: VideoProfile) {
        rtcEngine?.let { engine ->
            if (dataStreamId == -1) {
                dataStreamId = engine.createDataStream(true, true)
            }
            videoQuality = quality
            (RtcManager.getProvider() as RtcManager).sendQuality(engine, dataStreamId, videoQuality)
            LogFile.logInfo("agore", "通知对方切换视频分辨率: ${videoQuality.description()}")
        }
    }

    /**
     * The list is not checked for duplicates, so adding one listener twice makes it get each event
     * twice.
     */
    fun addListener(listener: TimerListener) {
        listeners.add(listener)
    }

    /**
     * Returns null when no engine exists.
     */
    fun createLocalTextureView(context: Context): TextureView? {
        return rtcEngine?.let {
            (RtcManager.getProvider() as RtcManager).createLocalView(context, it)
        }
    }

    /**
     * Returns null when no engine exists; uid should be the remote uid, such as remoteUid.
     */
    fun createRemoteSurfaceView(context: Context, uid: Int): SurfaceView? {
        return rtcEngine?.let {
            (RtcManager.getProvider() as RtcManager).createRemoteView(context, it, uid)
        }
    }

    /**
     * Removes one occurrence of the listener.
     */
    fun removeListener(listener: TimerListener) {
        listeners.remove(listener)
    }

    /**
     * Stores any value; only 0 to 4, 7 and 8 get a log line.
     */
    fun setCallState(state: Int) {
        callState = state
        when (state) {
            0 -> LogFile.logInfo("agore", "声网空闲状态")
            1 -> LogFile.logInfo("agore", "声网邀请语音中")
            2 -> LogFile.logInfo("agore", "声网邀请视频中")
            3 -> LogFile.logInfo("agore", "声网被邀请语音中（等待接受）")
            4 -> LogFile.logInfo("agore", "声网被邀请视频中（等待接受）")
            7 -> LogFile.logInfo("agore", "声网正在语音通话中")
            8 -> LogFile.logInfo("agore", "声网正在视频通话中 ")
        }
    }

    // 记录通话结束
    private fun reportCallEnded(aimId: String, type: Int, duration: Long) {
        // The event string and the database value use the same "type_duration_serverTime" format.
        // The server time is read separately for each, so the two strings can differ in the last
        // part.
        EventBus.getDefault().post(UpDataLastCallRecord(aimId, type.toString() + "_" + duration + "_" + ServerTimeSync.Companion.getInstance().currentServerTime()))
        GlobalScope.launch(Dispatchers.IO) {
            upDataLastCallRecord(aimId, type, duration)
        }
    }

    /**
     * Walks up to 100 running tasks and moves the first one whose top activity belongs to this
     * package to the front. On API 28 every task is skipped, so nothing moves.
     */
    @SuppressLint("NewApi")
    fun bringAppToFront(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (task in activityManager.getRunningTasks(100)) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                continue
            }
            if (task.topActivity?.packageName.equals(context.packageName)) {
                activityManager.moveTaskToFront(task.taskId, 0)
                break
            }
        }
    }
}
