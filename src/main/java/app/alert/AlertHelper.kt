/*
 * Keeps the activity last passed to show in a weak reference shared by the companion, so Alert
 * views can later be faded out of that activity's window decor view and removed. show first fades
 * out Alert views already attached to that window, then stores the activity and builds a new Alert
 * for it. Each fade ends with a runnable that detaches the view from its parent. dismissStored and
 * hasAlertView act on the stored activity, doing nothing or returning false once it has been
 * collected.
 */
package app.alert

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.tech.mvpframework.R
import com.tech.mvpframework.view.alert.Alert
import java.lang.ref.WeakReference

class AlertHelper private constructor() {
    private var alert: Alert? = null

    /**
     * Recomputed on every read from the shared reference, so it is null before any show call or
     * after the activity has been garbage-collected.
     */
    val rootView: ViewGroup?
        get() {
            val activityRef1 = activityRef
            if (activityRef1 != null) {
                val activity = activityRef1.get()
                if (activity != null) {
                    return activity.window.decorView as ViewGroup
                }
            }
            return null
        }

    private fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    companion object {
        /**
         * Lives in the companion, so every AlertHelper sees only the activity from the latest show
         * call.
         */
        private var activityRef: WeakReference<Activity>? = null

        fun dismissStored() {
            activityRef?.get()?.let {
                fadeOutAlerts(it)
            }
        }

        fun hasAlertView(): Boolean {
            val activity = activityRef?.get()
            return activity?.findViewById<View>(R.id.ll_alert_bg) != null
        }

        private fun fadeOutAlerts(activity: Activity?) {
            val decorView = activity?.window?.decorView
            if (decorView is ViewGroup) {
                for (i in 0..decorView.childCount) {
                    val child = decorView.getChildAt(i)
                    // Views without a window token are skipped. The others stay in the hierarchy
                    // until their alpha reaches zero, and only then does the remover detach them.
                    if (child is Alert && child.windowToken != null) {
                        ViewCompat.animate(child).alpha(0f).withEndAction(createRemover(child))
                    }
                }
            }
        }

        fun show(activity: Activity?): AlertHelper {
            val alertHelper = AlertHelper()
            val invisibleAlertActivity = requireNotNull(activity) { "Activity cannot be null!" }
            // Runs before the new Alert is built, so alerts left from earlier calls start fading
            // first.
            fadeOutAlerts(invisibleAlertActivity)
            alertHelper.setActivity(invisibleAlertActivity)
            alertHelper.alert = Alert(invisibleAlertActivity)
            return alertHelper
        }

        private fun createRemover(alert: Alert): Runnable {
            return AlertRemover(alert)
        }

        private class AlertRemover(private val alert: Alert) : Runnable {
            override fun run() {
                // The cast yields null for a view that is already detached, and the removal is
                // then skipped.
                val parent = alert.parent as? ViewGroup
                parent?.removeView(alert)
            }
        }
    }
}
