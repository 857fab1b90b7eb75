/*
 * Tracks which activity is visible and when the app moves between foreground and background, by
 * registering itself for the Application's activity lifecycle callbacks. startedCount drives the
 * transitions: going from 0 to 1 schedules a one-shot idle task that logs IM back in, clears
 * notifications and may post a session timeout, while going from 1 to 0 records a tracking event
 * and the background time. Activities created while IM is not in the foreground are redirected to
 * the splash screen. getInstance hands out one shared instance, and constructing it is what
 * registers the callbacks.
 */
package app.image.scan

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.broadcast.NotificationHelper
import app.call.AgoreCallManager
import app.capture.LogFile
import app.capture.Preference
import app.event.bean.SessionTimeoutEvent
import app.track.BaseTrackData
import app.util.ext.trackInsert104
import app.wallet.ImManager
import app.wallet.UserInfo
import org.greenrobot.eventbus.EventBus
import com.tech.chat.boot.SplashActivity
import java.io.Closeable
import kotlin.math.abs

class ActivityTracker(context: Context) : Application.ActivityLifecycleCallbacks,
    Closeable {
    companion object {
        /**
         * Created on the first getInstance call; later calls ignore their context argument.
         */
        private var sInstance: ActivityTracker? = null
        @JvmStatic
        fun getInstance(context: Context): ActivityTracker {
            if (sInstance == null) {
                sInstance = ActivityTracker(context)
            }
            return sInstance!!
        }
    }

    // 上次后台时间
    private var lastBackgroundTime = System.currentTimeMillis()
    /**
     * The splash screen is exempt so the redirect does not trigger itself; any other activity
     * starts the splash screen and finishes itself.
     */
    override fun onActivityCreated(activity: Activity?, bundle: Bundle?) {
        // 通过im的状态判断是否是正常打开，为不正常打开
        if (!ImManager.companion.getInstance().isForeground && activity !is SplashActivity) {
            LogFile.log("xx", "通过im的状态判断是否是正常打开，为不正常打开")
            activity!!.startActivity(Intent(activity, SplashActivity::class.java))
            activity.finish()
        }
    }

    override fun onActivityStarted(activity: Activity?) {
        // startedCount counts activities that are started but not yet stopped, so going from 0 to 1
        // means the app came to the foreground.
        if (++startedCount == 1) {
            // 用户进入前台
            Looper.myQueue().addIdleHandler {
                // Runs when the main looper's queue has no pending messages, and logs in only when
                // a nonzero stored user id exists.
                if (ImManager.companion.getInstance().isForeground && !ImManager.companion.getInstance().isImLoggedIn() && userId != 0
                ) {
                    ImManager.companion.getInstance().login(userId.toString(), null)
                }
                // 清除通知
                NotificationHelper.Companion.clearAll()
                // 60 * 60 * 1000 = 3,600,000 ms, so returning 3,700,000 ms after backgrounding
                // posts the event; abs also counts a clock set backwards as elapsed time.
                if (abs(System.currentTimeMillis() - lastBackgroundTime) > 60 * 60 * 1000) {
                    EventBus.getDefault().post(SessionTimeoutEvent())
                }
                // Returning false removes the idle handler after one run, so each foreground
                // transition adds a fresh one.
                false
            }
        }
    }

    override fun onActivityResumed(activity: Activity?) {
        // 可见页面
        currentActivity = activity
        if (activity != null) {
            AgoreCallManager.getInstance().onActivityVisible(activity)
        }
    }

    override fun onActivityPaused(activity: Activity?) {
        // currentActivity stays null between one activity's pause and the next resume.
        currentActivity = null
    }

    override fun onActivityStopped(activity: Activity?) {
        // Example: A started (1), B started (2), A stopped (1) is no transition; only the last
        // stop reaching 0 counts as backgrounding.
        if (--startedCount == 0) {
            // 用户进入后台
            val trackData = BaseTrackData()
            trackData.operateCode = "t000_app_backon"
            // "0" means no stored user id, and "1" means one is stored.
            trackData.statisticsObj = if (this.userId == 0) "0" else "1"
            trackData.tab = UserInfo.getInstance().getGender2().toString()
            trackData.trackInsert104()
            lastBackgroundTime = System.currentTimeMillis()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity?, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }


    @JvmField
    var currentActivity: Activity? = null // 当前可见Activity
    @JvmField
    var startedCount = 0 // 当前账户可见页面数量


    private val userIdPref = Preference("USER_ID", 0)

    /**
     * 用户ID
     */
    private var userId by userIdPref


    /**
     * Only drops the activity reference; the lifecycle callbacks stay registered.
     */
    override fun close() {
        if (currentActivity != null) {
            currentActivity = null
        }
    }

    /**
     * Registering on the Application covers every activity; other contexts are resolved through
     * applicationContext.
     */
    init {
        if (context is Application) {
            context.registerActivityLifecycleCallbacks(this)
        } else {
            val app = context.applicationContext as Application
            app.registerActivityLifecycleCallbacks(this)
        }
    }
}
