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

class AgoreCallManager private constructor() {
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        // By default, lazy is synchronized, so only one instance is created even across threads.
        val instance: AgoreCallManager by lazy { AgoreCallManager() }
    }

    fun upDataLastCallRecord(id: String, type: Int, time: Long) {
        // The launch runs on the default dispatcher, so the database query stays off the calling
        // thread.
        GlobalScope.launch {
            val record = UsersDatabase.getInstance().userConversationExtDao().query(id)
            // If no row exists for id, nothing is written; this only updates an existing record
            // and never creates one.
            if (record != null) {
                // The stored value is "type_time_serverNow", e.g. type 2, time 45 and a server
                // time of 5000 give "2_45_5000".
                record.lastCallRecord = "${type}_${time}_${ServerTimeSync.getInstance().currentTime()}"
                val dao = UsersDatabase.getInstance().userConversationExtDao() as UserConversationExtDaoImpl
                // The insert goes through Room inside a transaction, replacing the fields of the
                // queried record.
                CoroutinesRoom.execute(dao.db, true, UserConversationExtInsertCallable(dao, record))
            }
        }
    }

    inner class AgoraEventHandler : RtcEventHandler() {
        inner class ConnectionStateTask(private val state: Int) : Runnable {
            /**
             * States other than 4 and 3 are ignored.
             */
            override fun run() {
                // Agora connection states: 4 = reconnecting, 3 = connected
                if (this.state == 4) onNetworkWaitForIt()
                else if (this.state == 3) cancelNetworkWaitTimeout()
            }
        }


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

            override fun run() {
                // This runs on the main looper, so listeners are always notified on the main
                // thread.
                for (listener in listeners) {
                    listener.onRemoteVideoDecoded(this.uid, this.width, this.height, this.elapsed)
                }
            }
        }

        inner class StreamMessageTask(private val message: StreamMessage) : Runnable {

            override fun run() {
                val rtcEngine = this@AgoreCallManager.mAgoraEngine
                if (rtcEngine != null) {
                    // Type 0 selects SD and 1 selects HD; other types, or a missing engine, leave
                    // the quality unchanged.
                    when (message.type) {
                        0 -> RtcManager.instance
                            .setVideoQuality(rtcEngine, VideoProfile.SD)

                        1 -> RtcManager.instance
                            .setVideoQuality(rtcEngine, VideoProfile.HD)
                    }
                }
            }
        }


        override fun onConnectionStateChanged(state: Int, reason: Int) {
            super.onConnectionStateChanged(state, reason)
            LogFile.logInfo("agore", "网络状态发生变化 $state  $reason")
            // Callbacks arrive on the engine's thread; the state handling is posted to run on the
            // main looper.
            mainHandler.post(ConnectionStateTask(state))
        }

        override fun onError(err: Int) {
            super.onError(err)
            LogFile.logInfo("agore", "视频聊天错误 $err")
            mainHandler.post {
                VideoChatHelper.handleVideoIssueEvent(this@AgoreCallManager)

            }
        }

        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed)
            // The uid is stored on the callback thread before the post, so it is already set when
            // the listeners run.
            this@AgoreCallManager.mRemoteUid = uid
            mainHandler.post(RemoteVideoDecodedTask(uid, width, height, elapsed))
            LogFile.logInfo("agore", "首帧视频 " + uid + " " + width + " " + height + " " + elapsed)
        }

        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            onJoinChannelResult(uid)
            LogFile.logInfo("agore", "加入频道成功 $channel $uid $elapsed")
        }

        override fun onRequestToken() {
            super.onRequestToken()
            LogFile.logInfo("agore", "token过期24小时，当失败处理了")
            mainHandler.post {
                VideoChatHelper.handleVideoIssueEvent(this@AgoreCallManager)

            }
        }

        override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {
            super.onRtcStats(stats)
        }

        override fun onStreamMessage(uid: Int, streamId: Int, data: ByteArray?) {
            super.onStreamMessage(uid, streamId, data)
            LogFile.logInfo("agore", "收到声网消息 $uid $streamId $data")
            // A message without data is dropped and nothing is posted.
            if (data != null) {
                val parseMessage = RtcManager.instance.parseMessage(data)
                mainHandler.post(StreamMessageTask(parseMessage))
            }
        }

        override fun onUserEnableVideo(uid: Int, enabled: Boolean) {
            super.onUserEnableVideo(uid, enabled)
            LogFile.logInfo("agore", "是否开启视频 $uid $enabled")
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
            LogFile.logInfo("agore", "有人加入频道 $uid $elapsed")
            mainHandler.post {
                VideoChatHelper.handleVideoRecoverEvent(this@AgoreCallManager)

            }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
            LogFile.logInfo("agore", "有人退出频段 $uid $reason")
            // Only reasons 0 and 1 trigger handling; any other reason is only logged.
            when (reason) {
                0 -> mainHandler.post {
                    VideoChatHelper.handleDroppedEvent(
                        this@AgoreCallManager
                    )
                }

                1 -> {
                    LogFile.logInfo("agore", "对方用户掉线了（视频）")
                    mainHandler.post {
                        VideoChatHelper.handleQuitBothEvent(
                            this@AgoreCallManager
                        )
                    }
                }
            }
        }
    }

    internal class ReleaseEngineTask(private val type: Int) : Runnable {
        override fun run() {
            // Types 0 and 1 both refresh the wallet; any other type does nothing.
            when (this.type) {
                0 -> {
                    WalletManager.getInstance().refresh()
                }

                1 -> {
                    WalletManager.getInstance().refresh()
                }

                else -> {}
            }
        }

        companion object {
            /**
             * These shared instances can be posted repeatedly, since the task holds no state
             * beyond its type.
             */
            val ONE_INSTANCE: Runnable = ReleaseEngineTask(1)
            val ZERO_INSTANCE: Runnable = ReleaseEngineTask(0)
        }
    }

    private class StopEngineTask : Runnable {
        override fun run() {
            WalletManager.getInstance().refresh()
        }
    }

    private class ShutdownEngineTask : Runnable {
        override fun run() {
            WalletManager.getInstance().refresh()
        }
    }
}
