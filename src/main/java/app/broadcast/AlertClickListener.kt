/*
 * Handles taps on in-app alert banners: the constructor's type decides how data is read, the
 * matching screen is started from the current activity, and a click is tracked under the same
 * numeric code that PushNotifier logged when it showed that alert.
 */
package app.broadcast

import android.content.Intent
import android.view.View
import com.tech.chat.chat.ChatActivity
import app.track.BaseTrackData
import app.util.ext.trackInsert104

internal class AlertClickListener(private val type :Int, private val data : Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            // Types 0 and 1 expect data to be a plain Intent, and the screen is started before the
            // click is tracked.
            0 -> {
                PushNotifier.currentActivity()?.run {
                    startActivity(data as Intent)
                }
                val info= BaseTrackData()
                info.operateCode="c000_ntfc_in_click"
                info.statisticsObj="1"
                info.trackInsert104()
            }
            1 -> {
                PushNotifier.currentActivity()?.run {
                    startActivity(data as Intent)
                }
                val info= BaseTrackData()
                info.operateCode="c000_ntfc_in_click"
                info.statisticsObj="3"
                info.trackInsert104()
            }
            // Types 2 and 3 expect an EventQueue.Entry. An open ChatActivity is finished first,
            // and the current activity is looked up again before the entry's intent is started.
            2 -> {
                PushNotifier.currentActivity()?.run {
                    if (this is ChatActivity) {
                        finish()
                    }
                }
                // Gift texts are tracked as "2" and any other chat text as "1", the same split
                // used when the alert was shown.
                if ((data as EventQueue.Entry).text.contains("send you a gift")) {
                    val info = BaseTrackData()
                    info.operateCode = "c000_ntfc_in_click"
                    info.statisticsObj = "2"
                    info.trackInsert104()
                } else {
                    val info = BaseTrackData()
                    info.operateCode = "c000_ntfc_in_click"
                    info.statisticsObj = "1"
                    info.trackInsert104()
                }
                PushNotifier.currentActivity()?.run {
                    startActivity(data.intent)
                }
            }
            3 -> {
                PushNotifier.currentActivity()?.run {
                    if (this is ChatActivity) {
                        finish()
                    }
                }
                PushNotifier.currentActivity()?.run {
                    startActivity((data as EventQueue.Entry).intent)
                }
                val info= BaseTrackData()
                info.operateCode="c000_ntfc_in_click"
                info.statisticsObj="3"
                info.trackInsert104()
            }
            else -> {
                // An unknown type makes the click handler throw NullPointerException.
                throw NullPointerException()
            }
        }
    }

}
