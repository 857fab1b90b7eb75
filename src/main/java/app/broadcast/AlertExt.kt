package app.broadcast

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.alert.AlertHelper
import app.alert.NotificationTarget
import com.tech.mvpframework.base.BaseActivity
import com.tech.mvpframework.view.alert.Alert

/**
 * Shows one in-app alert on top of this activity. A click hands it to the listener and closes it;
 * when it goes, the target's next pending entry is shown.
 */
fun BaseActivity.showAlert(text: String, intent: Intent?, listener: View.OnClickListener, target: NotificationTarget) {
    AlertHelper.show(this)
    val alert = Alert(this)
    alert.setText(text)
    val rootView = window.decorView as ViewGroup
    val close = Runnable {
        if (alert.parent != null) {
            rootView.removeView(alert)
            BroadcastCleanup.INSTANCE.run()
        }
    }
    alert.setOnClickListener {
        listener.onClick(it)
        close.run()
    }
    rootView.addView(alert)
    alert.postDelayed(close, 3000L)
}
