/*
 * NestedScrollView that, when pulled down while at the top, enlarges the layout_banner view in
 * proportion to the pull and lets it shrink back on release. The view is its own touch listener:
 * onTouch tracks the drag and feeds the offset to applyBounce, which rewrites the banner's layout
 * params. On ACTION_UP it starts an animator from the extra width down to zero, with a
 * BounceScrollListener attached.
 */
package com.tech.chat.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.widget.NestedScrollView
import app.ui.effects.BounceScrollListener
import com.nearby.chat.social.online.R

/** 带弹性的ScrollView */
class BounceScrollView

@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    NestedScrollView(context, attrs, defStyleAttr), View.OnTouchListener {
    /** 最大弹性高度 */
    private var maxBounce = 0f

    /** 正在拖动 */
    private var dragging = false

    /** 弹性View */
    private var bannerView: View? = null

    /** 弹性View原始宽度 */
    private var bannerWidth = 0

    /** 弹性View原始高度 */
    private var bannerHeight = 0

    /** 手指起始点 */
    private val unset = -2.1474836E9f
    // Sentinel for no start point; the touch y replaces it before any offset is computed.
    private var startY = unset

    override fun onFinishInflate() {
        super.onFinishInflate()
        overScrollMode = View.OVER_SCROLL_NEVER

        // 只支持一个孩子
        if (getChildAt(0) == null) return
        if ((getChildAt(0) as ViewGroup).getChildAt(0) == null) return

        // 注意这里；填写自己的ID，弹性view
        bannerView = findViewById(R.id.layout_banner)

        setOnTouchListener(this)
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        // Sizes are read on first touch because measured sizes are zero before layout; maxBounce
        // is three quarters of the height, e.g. 400 px gives 300.
        if (bannerWidth <= 0 || bannerHeight <= 0) {
            bannerWidth = bannerView!!.measuredWidth
            bannerHeight = bannerView!!.measuredHeight
            maxBounce = bannerHeight * 3 / 4.toFloat()
        }
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // The first move seen at scrollY 0 records the baseline; its offset is 0, so
                // dragging starts while applyBounce returns at once. Moves that begin while
                // scrolled down are left to normal scrolling.
                if (!dragging && scrollY == 0) {
                    startY = event.y
                } else if (!dragging) return false
                val offset = (event.y - startY).toInt()
                if (offset < 0) {
                    dragging = false
                    return false
                }
                dragging = true
                applyBounce(offset.toFloat())
                return true
            }
            MotionEvent.ACTION_UP -> if (dragging) {
                val pt = (bannerView!!.measuredWidth - bannerWidth).toFloat()
                val valueAnimator = ObjectAnimator.ofFloat(pt, 0f)
                // Duration scales with the extra width, e.g. 200 px gives 90 ms.
                valueAnimator.setDuration((pt * 0.45).toLong())
                        .addUpdateListener(BounceScrollListener(this))
                valueAnimator.interpolator = AccelerateInterpolator()
                valueAnimator.start()
                dragging = false
            }
        }
        return false
    }

    /** 弹性 */
    fun applyBounce(offset: Float) {
        if (offset <= 0) return
        val bounceHeight = if (offset > maxBounce) maxBounce else offset
        if (bannerHeight <= 0 || bannerWidth <= 0) return
        val params = bannerView!!.layoutParams
        params.width = (bannerWidth + bounceHeight).toInt()
        // Height keeps the banner's aspect ratio: a 1000 by 500 banner with offset 100 becomes
        // 1100 by 550, with margins of -25 on each side; the layout params must be
        // MarginLayoutParams or the cast throws.
        params.height = ((bannerWidth + bounceHeight) / bannerWidth * bannerHeight).toInt()
        (params as ViewGroup.MarginLayoutParams).setMargins(
            -(params.width - bannerWidth) / 4,
            0,
            -(params.width - bannerWidth) / 4,
            0
        )
        bannerView!!.layoutParams = params
    }
}
