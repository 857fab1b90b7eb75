/*
 * Holds one PhoneStateListener that is created once in init and reused. When the system phone goes
 * off-hook, it ends the app's current call and finishes every activity in ActivityStack. Nothing
 * is received until startListening registers that listener with the TelephonyManager from the
 * given Context.
 */
package app.call

import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

/**
 * 监听系统电话状态的单例，系统电话接通时结束当前通话
 */
class CallStateMonitor {

    companion object {
        private val monitor by lazy { CallStateMonitor() }
        fun getInstance(): CallStateMonitor {
            return monitor
        }
    }
    private var callStateListener: CallStateListener? = null

    init {
        callStateListener = CallStateListener()
    }

    fun startListening(context: Context) {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        telephonyManager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }



    inner class CallStateListener : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            when (state) {
                TelephonyManager.CALL_STATE_IDLE -> {}
                TelephonyManager.CALL_STATE_RINGING -> {}
                // OFFHOOK means a system call is being dialled, is active or is on hold. The
                // ringing and idle states are ignored, so an incoming call that is never answered
                // leaves the app's call running.
                TelephonyManager.CALL_STATE_OFFHOOK -> {
                    AgoreCallManager.getInstance().endCallByUser()
                    ActivityStack.getInstance().finishAll()
                }
            }
        }
    }
}
