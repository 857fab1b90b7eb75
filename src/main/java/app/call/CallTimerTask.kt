/*
 * Runs one timer tick for a call session: while callState is 7 or 8, it recomputes the elapsed
 * duration, passes it to every listener and logs it. When callDirection is 1, it also handles
 * billing. It asks CallManager.checkBalance to charge, sends a heartbeat, and compares
 * WalletManager's balance with CallManager.callPrice in two time windows. It also posts a one-time
 * lock-screen warning and starts a prompt when no activity is open. Every hang-up path suspends
 * the call, finishes all activities in ActivityStack, then notifies TelriNexManager with the
 * session's chatFrom.
 */
package app.call

import android.app.KeyguardManager
import android.content.Context
import app.call.prompt.TelriNexManager
import app.capture.LogFile
import app.image.scan.ActivityTracker
import app.wallet.WalletManager
import com.tech.mvpframework.base.BaseApplication

/**
 * 通话计时任务
 * 
 * 更新通话时长，处理扣费逻辑，检查余额等。
 * 
 * @param session 通话会话
 */
class CallTimerTask(private val session: AgoreCallManager) : Runnable {

    /**
     * Does nothing unless callState is 7 or 8. callStartTime must be a System.nanoTime reading
     * taken when the call became active, because the duration is measured against it.
     */
    override fun run() {
        // 7: 语音通话中，8: 视频通话中
        val state = session.callState
        if (state == 7 || state == 8) {
            // 真正开始通话时 统计通话时长
            val currentTime = System.nanoTime()
            val nanoTimeDiff = currentTime - session.callStartTime
            // Example: a difference of 65,500,000,000 ns divided by 1,000,000 gives 65,500 ms. The
            // integer division drops any sub-millisecond remainder.
            session.callDurationMs = nanoTimeDiff / 1000000

            // Listeners receive the new duration before any billing step runs, so they see it even
            // on a tick that ends the call.
            session.listeners.forEach {
                it.onTick(session.callDurationMs)
            }
            val call_Clear = session.callDurationMs
            LogFile.logInfo("agore", "当前通话时长:$call_Clear")

            // Everything from here to the end of run applies only when callDirection is 1. For any
            // other direction, the tick only updates and reports the duration.
            if (session.callDirection == 1) {
                // Going by its log text, the block handed to checkBalance handles a failed charge.
                // It first rolls callDurationMs back by 1000 ms and logs the corrected value, then
                // ends the call according to its current type.
                CallManager.INSTANCE.checkBalance(session.callDurationMs) {
                    session.callDurationMs = session.callDurationMs - 1000

                    val call_Clear = session.callDurationMs
                    LogFile.logInfo("agore", "扣费时发现钱不够，停止通话 通话时长$call_Clear")

                    val chatFrom = session.chatFrom

                    // The state is read again here, so the suspend call and the TelriNexManager
                    // notice match the call type at that moment. Order: suspend, close every
                    // activity, then notify with the chatFrom captured above.
                    when (session.callState) {
                        7 -> {
                            session.suspendVoiceCall()
                            ActivityStack.Companion.getInstance().finishAll()
                            TelriNexManager.Companion.getInstance().onSelfVoiceNoMoney(chatFrom)
                        }

                        8 -> {
                            session.suspendVideoCall()
                            ActivityStack.Companion.getInstance().finishAll()
                            TelriNexManager.Companion.getInstance().onSelfVideoNoMoney(chatFrom)
                        }
                    }
                }
                // This is read after checkBalance, so the heartbeat carries any rollback the block
                // has already made. callState is then read again instead of reusing state, so no
                // heartbeat is sent once the session stops reporting 7 or 8.
                val call_Time = session.callDurationMs

                when (session.callState) {
                    7, 8 -> {
                        CallManager.INSTANCE.sendHeartbeat(
                            call_Time,
                            session.callToken,
                            session.getCallMode()
                        )
                    }
                    else -> {
                    }
                }

                // callState is checked again for the same reason. chatFrom and callDurationMs are
                // captured once and shared by both window checks below.
                when (session.callState) {
                    7, 8 -> {
                        val chatFrom = session.chatFrom
                        val callTime = session.callDurationMs
                        // Only the first matching branch runs, and the two windows never overlap:
                        // any value from 9000 to 9999, taken modulo 60000, stays below 58001.
                        when {
                            // 及时检测，如果余额不足以支付一分钟的费用则挂断
                            callTime >= 9000 && callTime < 10000 -> {
                                // Example: a tick at 9,400 ms lands in this window and hangs up
                                // only if the balance is below one callPrice. A tick that skips
                                // past the window does no check here.
                                val call_Time = "免费时间过渡需要扣费的时间段内 9秒~10秒，钻石判断"
                                LogFile.logInfo("agore", call_Time)
                                when (session.callState) {
                                    7 -> {
                                        // The strict less-than means a balance exactly equal to
                                        // callPrice keeps the call going.
                                        if (WalletManager.Companion.getInstance()
                                                .calculateBalance() < CallManager.INSTANCE
                                                .callPrice
                                        ) {
                                            val call_Time =
                                                "进入需要扣费前，钻石判断不足以支付一分钟的语音"
                                            LogFile.logInfo("agore", call_Time)
                                            // The order matches the checkBalance block: suspend
                                            // first, then finish every activity, then send the
                                            // voice-specific notice.
                                            session.suspendVoiceCall()
                                            ActivityStack.Companion.getInstance().finishAll()
                                            TelriNexManager.Companion.getInstance()
                                                .onSelfVoiceNoMoney(chatFrom)
                                        }
                                    }
                                    // The video branch differs only in calling suspendVideoCall
                                    // and onSelfVideoNoMoney.
                                    8 -> {
                                        if (WalletManager.Companion.getInstance()
                                                .calculateBalance() < CallManager.INSTANCE
                                                .callPrice
                                        ) {
                                            val call_Time =
                                                "进入需要扣费前，钻石判断不足以支付一分钟的视频"
                                            LogFile.logInfo("agore", call_Time)
                                            session.suspendVideoCall()
                                            ActivityStack.Companion.getInstance().finishAll()
                                            TelriNexManager.Companion.getInstance()
                                                .onSelfVideoNoMoney(chatFrom)
                                        }
                                    }
                                }
                            }

                            // 前置检测，如果余额不足以支付下一分钟的费用则挂断
                            callTime % 60000 in 58001L..59999L -> {
                                // This matches roughly the last two seconds of each minute. At
                                // 118,500 ms, 118500 % 60000 = 58500, which falls in 58001..59999
                                // and triggers the check. At 60,000 ms the remainder is 0, so no
                                // check runs.
                                val callTime = "进入下一秒前，钻石判断"
                                LogFile.logInfo("agore", callTime)
                                when (session.callState) {
                                    7 -> {
                                        // This is the same balance test as in the 9 to 10 second
                                        // window; only the log text differs.
                                        if (WalletManager.Companion.getInstance()
                                                .calculateBalance() < CallManager.INSTANCE
                                                .callPrice
                                        ) {
                                            val call_Time =
                                                "进入下一秒前，钻石判断不足以支付一分钟的语音"
                                            LogFile.logInfo("agore", call_Time)
                                            session.suspendVoiceCall()
                                            ActivityStack.Companion.getInstance().finishAll()
                                            TelriNexManager.Companion.getInstance()
                                                .onSelfVoiceNoMoney(chatFrom)
                                        }
                                    }
                                    8 -> {
                                        if (WalletManager.Companion.getInstance()
                                                .calculateBalance() < CallManager.INSTANCE
                                                .callPrice
                                        ) {
                                            val call_Time =
                                                "进入下一秒前，钻石判断不足以支付一分钟的视频"
                                            LogFile.logInfo("agore", call_Time)
                                            session.suspendVideoCall()
                                            ActivityStack.Companion.getInstance().finishAll()
                                            TelriNexManager.Companion.getInstance()
                                                .onSelfVideoNoMoney(chatFrom)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }

                // isNetworkRecovering guards the lock-screen warning. It is set to true after a
                // warning is posted, and while it stays true, later ticks skip this whole block.
                if (!session.isNetworkRecovering) {
                    // The keyguard service is looked up through the application context on each
                    // tick that reaches this point.
                    val keyguardManager =
                        BaseApplication.getAppContext().getSystemService(
                            Context.KEYGUARD_SERVICE
                        ) as KeyguardManager
                    // A warning is posted only while the keyguard is locked. With the screen
                    // unlocked, nothing is posted and the flag keeps its value.
                    if (keyguardManager.isKeyguardLocked && session.callDirection == 1) {
                        when (session.callState) {
                            7 -> {
                                if (WalletManager.Companion.getInstance()
                                        .calculateBalance() < CallManager.INSTANCE.callPrice
                                ) {
                                    // If serviceBinder or its service is null, the safe calls skip
                                    // posting, but the flag is still set, so later ticks do not
                                    // try again.
                                    session.serviceBinder?.service?.postBalanceWarning()
                                    LogFile.logInfo("agore", "锁屏提示钱不够")
                                    session.isNetworkRecovering = true
                                }
                            }

                            // Video calls use postBalanceWarningFinal instead of
                            // postBalanceWarning; otherwise this matches the voice branch.
                            8 -> {
                                if (WalletManager.Companion.getInstance()
                                        .calculateBalance() < CallManager.INSTANCE.callPrice
                                ) {
                                    session.serviceBinder?.service?.postBalanceWarningFinal()
                                    LogFile.logInfo("agore", "锁屏提示钱不够")
                                    session.isNetworkRecovering = true
                                }
                            }

                            else -> {
                            }
                        }
                    }
                }
                if (session.callDirection == 1) {
                    // This runs only when ActivityStack reports no open activities, for example
                    // after a finishAll above. It also requires that the session is not marked
                    // isCallInProgress and that the balance is below callPrice.
                    if (!ActivityStack.Companion.getInstance().hasActivities()) {
                        when (session.callState) {
                            7 -> {
                                if (!session.isCallInProgress && WalletManager.Companion.getInstance()
                                        .calculateBalance() < CallManager.INSTANCE.callPrice
                                ) {
                                    // The tracker's current activity is preferred as the launch
                                    // context. When it is null, the application context is used,
                                    // with the same peerAimId and the "in_call" tag.
                                    val topActivity =
                                        ActivityTracker.getInstance(BaseApplication.getAppContext())
                                            .currentActivity
                                    if (topActivity != null) {
                                        session.startCallWrapper(
                                            topActivity,
                                            session.peerAimId,
                                            "in_call"
                                        )
                                        LogFile.logInfo("agore", "弹出来提示钱不够")
                                    } else {
                                        session.startCallWrapper(
                                            BaseApplication.getAppContext(),
                                            session.peerAimId,
                                            "in_call"
                                        )

                                        LogFile.logInfo("agore", "弹出来提示钱不够")
                                    }
                                }
                            }

                            8 -> {
                                if (!session.isCallInProgress && WalletManager.Companion.getInstance()
                                        .calculateBalance() < CallManager.INSTANCE.callPrice
                                ) {

                                    // Same context fallback as the voice branch: the tracked
                                    // current activity if there is one, otherwise the application
                                    // context.
                                    val topActivity =
                                        ActivityTracker.getInstance(BaseApplication.getAppContext())
                                            .currentActivity
                                    if (topActivity != null) {
                                        session.startVoiceCallWrapper(
                                            topActivity,
                                            session.peerAimId,
                                            "in_call"
                                        )
                                        LogFile.logInfo("agore", "弹出来提示钱不够")
                                    } else {
                                        session.startVoiceCallWrapper(
                                            BaseApplication.getAppContext(),
                                            session.peerAimId,
                                            "in_call"
                                        )
                                        LogFile.logInfo("agore", "弹出来提示钱不够")
                                    }
                                }
                            }

                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }
}
