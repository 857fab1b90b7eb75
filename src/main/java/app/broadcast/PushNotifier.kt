/*
 * Queues pushed events and shows at most one in-app alert per call, on the current activity. push
 * stores each event in one of three queues owned by a lazily started PushWorker, then tries to
 * show an alert. showPendingNotification takes the merged head of the first non-empty queue and
 * maps its type to the alert text, a tracked show event and a click listener. Nothing is shown
 * while an alert is already visible, on the splash or purchase screens, or when the internal push
 * preference is off.
 */
package app.broadcast

import android.content.Intent
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.alert.AlertHelper
import app.alert.NotificationTarget
import app.chat.db.UserPreference
import app.image.scan.ActivityTracker
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import com.nearby.chat.social.online.R
import com.tech.chat.boot.SplashActivity
import com.tech.chat.main.ui.activity.MainActivity
import com.tech.chat.pay.view.BuyActivity
import com.tech.chat.pay.view.BuyDialogActivity
import com.tech.chat.pay.view.OneTimeOfferDialogActivity
import com.tech.mvpframework.base.BaseActivity
import com.tech.mvpframework.base.BaseApplication

object PushNotifier: NotificationTarget {

    /**
     * The preference "keyNeedInternalPush" defaults to true and backs needPush. When it is false,
     * push drops events and nothing is shown.
     */
    private val internalPushSetting = UserPreference("keyNeedInternalPush", true)
    private lateinit var worker: PushWorker
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var needPush by internalPushSetting
    private val lock = Any()

    override fun push(text: String, type: Int, intent: Intent?) {
        if (!needPush) return

        // The worker is created on the first push and created again if its thread has ended.
        if (!::worker.isInitialized || !worker.isAlive) {
            ensureWorkerStarted()
        }

        // enqueue runs on the caller's thread: the queues are fields of the worker, not messages
        // sent to its looper.
        worker.enqueue(text, type, intent)

        // Each push tries to show an alert at once. The checks below run before any queue is
        // polled, so a blocked call leaves every event queued for a later call.
        showPendingNotification()
    }

    private fun ensureWorkerStarted() {
        // The check is repeated under the lock so two concurrent pushes cannot each create and
        // start a worker.
        synchronized(lock) {
            if (!::worker.isInitialized || !worker.isAlive) {
                val newWorker = PushWorker()
                worker = newWorker
                // Only a thread still in the NEW state may be started; calling start in any other
                // state throws IllegalThreadStateException.
                if (newWorker.state === Thread.State.NEW) {
                    newWorker.start()
                }
            }
        }
    }
    fun showPendingNotification() {
        val currentActivity = currentActivity()
        if (AlertHelper.hasAlertView()) {
            return
        }
        if (currentActivity is SplashActivity || currentActivity is OneTimeOfferDialogActivity ||
            currentActivity is BuyDialogActivity || currentActivity is BuyActivity) {
            return
        }
        if (currentActivity == null || !needPush) {
            return
        }

        var event: EventQueue.Entry? = null

        // Queues are checked in a fixed order (other events, then chat, then likes), and only one
        // merged entry is taken per call.
        if (worker.otherQueue.hasEntries()) {
            event = worker.otherQueue.pollMerged()
        } else if (worker.chatQueue.hasEntries()) {
            event = worker.chatQueue.pollMerged()
        } else if (worker.likeQueue.hasEntries()) {
            event = worker.likeQueue.pollMerged()
        }

        event?.let {
            when (it.type) {
                // Types 1 and 2 build their own MainActivity intent, aimed at the message tab or
                // the likes list, and format the entry text into a string resource.
                1 -> {
                    val activity = currentActivity()
                    // While MainActivity's message tab is open, the polled event is dropped
                    // without an alert.
                    if (activity is MainActivity && activity.currentTabIndex == MainActivity.tabs.messageTabIndex) {
                        // 忽略
                    } else {
                        val intent = Intent(BaseApplication.instance, MainActivity::class.java).apply {
                            putExtra("FROM_SPLASH_PUSH", "")
                            putExtra("FROM_SPLASH_PUSH_JUMP", "JUMP_MESSAGE_TAB")
                        }
                        currentActivity()?.let { c ->
                            val message = c.getString(R.string.you_receive_messages, it.text)
                            if (message != null) {
                                val info = BaseTrackData()
                                info.operateCode = "f000_ntfc_in_show"
                                info.statisticsObj = "1"
                                info.trackInsert104()
                                currentActivity()?.showAlert(message, intent, AlertClickListener(0, intent), this)
                            }
                        }
                    }
                }
                2 -> {
                    val activity = currentActivity()
                    if (activity is MainActivity && activity.currentTabIndex == MainActivity.tabs.messageTabIndex) {
                        // 忽略
                    } else {
                        val intent = Intent(BaseApplication.instance, MainActivity::class.java).apply {
                            putExtra("FROM_SPLASH_PUSH", "")
                            putExtra("FROM_SPLASH_PUSH_JUMP", "jump_chat_likeyou")
                        }
                        currentActivity()?.let { c ->
                            val message = c.getString(R.string.get_new_likes, it.text)
                            if (message != null) {
                                val info = BaseTrackData()
                                info.operateCode = "f000_ntfc_in_show"
                                info.statisticsObj = "3"
                                info.trackInsert104()
                                currentActivity()?.showAlert(message, intent, AlertClickListener(1, intent), this)
                            }
                        }
                    }
                }
                3 -> {
                    val activity = currentActivity()
                    if (activity is MainActivity && activity.currentTabIndex == MainActivity.tabs.messageTabIndex) {
                        // 忽略
                    } else {
                        // Gift texts are tracked as show code "2" and other chat texts as "1"; the
                        // click listener applies the same split.
                        if (it.text.contains("send you a gift")) {
                            val info = BaseTrackData()
                            info.operateCode = "f000_ntfc_in_show"
                            info.statisticsObj = "2"
                            info.trackInsert104()
                        } else {
                            val info = BaseTrackData()
                            info.operateCode = "f000_ntfc_in_show"
                            info.statisticsObj = "1"
                            info.trackInsert104()
                        }
                    // Listener type 2 gets the whole entry so it can finish an open chat screen
                    // and then start the entry's intent.
                    currentActivity()?.showAlert(it.text, it.intent, AlertClickListener(2, it), this)
                    }

                }
                4 -> {
                    val activity = currentActivity()
                    if (activity is MainActivity && activity.currentTabIndex == MainActivity.tabs.messageTabIndex) {
                        // 忽略
                    } else {
                        val info = BaseTrackData()
                        info.operateCode = "f000_ntfc_in_show"
                        info.statisticsObj = "3"
                        info.trackInsert104()
                        currentActivity()?.showAlert(it.text, it.intent, AlertClickListener(3, it), this)
                    }

                }
                // Other events are shown on every screen that is not blocked above, including the
                // message tab.
                5 -> {
                    val info = BaseTrackData()
                    info.operateCode = "f000_ntfc_in_show"
                    info.statisticsObj = "4"
                    info.trackInsert104()
                    currentActivity()?.showAlert(it.text, it.intent, DefaultClickListener, this)
                }
                else -> {}
            }
        }
    }

    /**
     * The HandlerThread supplies the liveness that push checks. showPendingNotification reads the
     * three queues directly as fields.
     */
    private class PushWorker : HandlerThread("Worker") {
        val likeQueue = EventQueue()
        val chatQueue = EventQueue()
        val otherQueue = EventQueue()


        // Incoming types 1 and 2 become alert types 3 and 4; any other type becomes alert type 5
        fun enqueue(text: String, type: Int, intent: Intent?) {
            if (type == 1) {
                chatQueue.insert(EventQueue.Entry(text, 0L, 3, intent, 2))
            } else if (type == 2) {
                likeQueue.insert(EventQueue.Entry(text, 0L, 4, intent, 2))
            } else {
                otherQueue.insert(EventQueue.Entry(text, 0L, 5, intent, 2))
            }
        }
    }

    /**
     * Returns the tracker's current activity only when it is a BaseActivity, which is what
     * showAlert is called on. Otherwise it returns null, and showPendingNotification then shows
     * nothing.
     */
    fun currentActivity(): BaseActivity? {
        val activity = ActivityTracker.getInstance(BaseApplication.instance).currentActivity
        if (activity is BaseActivity) {
            return activity
        }
        return null
    }
}
