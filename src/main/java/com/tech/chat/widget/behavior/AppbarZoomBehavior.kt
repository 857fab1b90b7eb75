/*
 * Lets a pull-down past the fully expanded app bar enlarge the banner and stretch the bar's bottom
 * edge instead of scrolling. onLayoutChild records the resting heights and finds the banner,
 * onNestedPreScroll sends touch scrolls at or beyond full height into zoom, and onStopNestedScroll
 * springs the scale back to 1. The callbacks share state through the fields, so a layout pass must
 * run first or the heights stay zero.
 */
package com.tech.chat.widget.behavior

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

import com.google.android.material.appbar.AppBarLayout
import com.nearby.chat.social.online.R
import com.youth.banner.Banner

import app.ui.effects.appbar.AppbarZoomListener

class AppbarZoomBehavior : AppBarLayout.Behavior {
    var banner: Banner<*, *>? = null
    var appBarHeight = 0
    var bannerHeight = 0
    /**
     * Overscroll in pixels at which the scale reaches its cap of 2.
     */
    val maxOffset = 500f
    var accumulatedOffset = 0f
    var zoomScale = 0f
    var targetBottom = 0
    var nestedScrollStarted = false
    var animator: ValueAnimator? = null

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    override fun onLayoutChild(parent: CoordinatorLayout, child: AppBarLayout, layoutDirection: Int): Boolean {
        val superResult = super.onLayoutChild(parent, child, layoutDirection)
        child.clipChildren = false
        appBarHeight = child.height
        banner = child.findViewById<View>(R.id.banner) as Banner<*, *>
        banner?.run {
            bannerHeight = height
        }
        return superResult
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        // Negative dy is a downward pull, and type 0 is a touch scroll, so flings never zoom.
        if (banner != null && child.bottom >= appBarHeight && dy < 0 && type == 0) {
            zoom(child, dy)
        } else if (banner != null && child.bottom > appBarHeight && dy > 0 && type == 0) {
            // While the bar is stretched, upward scroll is fully consumed so the content stays put
            // until the bar shrinks back.
            consumed[1] = dy
            zoom(child, dy)
        } else if (animator != null && animator!!.isRunning) {
            return
        } else {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: AppBarLayout, target: View, velocityX: Float, velocityY: Float): Boolean {
        return if (velocityY > 100) {
            // A fast upward fling clears the flag, so the stop handler snaps back instead of
            // animating.
            nestedScrollStarted = false
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        } else super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
    }

    override fun onStartNestedScroll(
        parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View,
        target: View, nestedScrollAxes: Int, type: Int
    ): Boolean {
        // Accepts every nested scroll, whatever its axis.
        nestedScrollStarted = true
        return true
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, abl: AppBarLayout, target: View, type: Int) {
        if (accumulatedOffset > 0) {
            accumulatedOffset = 0f
            if (nestedScrollStarted) {
                // Runs from the current scale down to 1 over 220 ms, and the listener is given
                // this behavior and the bar.
                animator = ValueAnimator.ofFloat(zoomScale, 1f).setDuration(220L)
                animator!!.addUpdateListener(AppbarZoomListener(this, abl))
                animator!!.start()
            } else {
                banner?.run {
                    ViewCompat.setScaleX(this, 1f)
                    ViewCompat.setScaleY(this, 1f)
                }
                abl.bottom = appBarHeight
            }
        }
        super.onStopNestedScroll(coordinatorLayout, abl, target, type)
    }

    /**
     * Scales the banner with the accumulated overscroll and stretches the app bar to match.
     */
    fun zoom(child: AppBarLayout, dy: Int) {
        // Example: one pull with dy = -100 from rest gives an offset of 100 and a scale of 1.2,
        // and with a 400 px banner the bottom lands 200 × 0.2 = 40 px below appBarHeight.
        accumulatedOffset += -dy
        accumulatedOffset = if (accumulatedOffset > maxOffset) maxOffset
            else if (accumulatedOffset < 0f) 0f else accumulatedOffset
        zoomScale = (accumulatedOffset / maxOffset) + 1
        zoomScale = if (1f < zoomScale) zoomScale else 1f
        banner?.run {
            ViewCompat.setScaleX(this, zoomScale)
            ViewCompat.setScaleY(this, zoomScale)
        }
        targetBottom = appBarHeight + (bannerHeight / 2 * (zoomScale - 1)).toInt()
        child.bottom = targetBottom
    }
}
