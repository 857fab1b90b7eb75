/*
 * Runs an endless horizontal sweep of a view, tied to a host lifecycle. On each resume,
 * startAnimation waits 100 ms, builds one shared animator on first use and starts it unless it is
 * already running. On destroy it cancels the animator, removes its listeners and releases the
 * view, so later posts are skipped.
 */
package com.tech.chat.subscription

import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.capture.DeviceInfo
import app.capture.LogFile
import com.tech.mvpframework.base.BaseApplication

class SubscriptionAnimator(var view: View?) : LifecycleObserver {

    var animator: ValueAnimator? = null

    // Endlessly slides the view from just off the left edge to the screen width.
    fun createAnimator(): ValueAnimator {
        LogFile.logInfo("xxx", "light view width = ${view?.width}")
        // The sweep starts at minus the view width (0 if the view is gone), so a 200px view on a
        // 1080px screen moves from -200 to 1080 every 1.5 s.
        val valueAnimator = ValueAnimator.ofFloat(-(view?.width?.toFloat() ?: 0f), DeviceInfo.getScreenWidth(BaseApplication.getAppContext()).toFloat())
        valueAnimator.repeatMode = ValueAnimator.RESTART
        valueAnimator.repeatCount = ValueAnimator.INFINITE
        valueAnimator.duration = 1500
        valueAnimator.addUpdateListener{
            val value = it.animatedValue as Float
            view?.translationX =value
        }
        return valueAnimator
    }

    fun startAnimation() {
        // Repeated resumes leave a running sweep alone instead of restarting it.
        if (animator?.isStarted == true) {
            return
        }
        view?.postDelayed({
            // Skipped once the view has been released.
            if (view == null) return@postDelayed
            if (animator == null) {
                animator = createAnimator()
            }
            animator?.start()
        }, 100)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        LogFile.logInfo("xxx", "onDestroy")
        animator?.cancel()
        animator?.removeAllUpdateListeners()
        // With the view cleared, startAnimation can no longer post anything.
        view = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        LogFile.logInfo("xxx", "onResume")
        startAnimation()
    }
}
