/*
 * A full-screen, two-step tutorial overlay that is added straight to the WindowManager as an
 * application panel over another view's window, rather than into a view hierarchy. attachTo adds
 * it once and records that in attached, and dismiss removes it and then runs onDismiss. Each
 * finger release moves the guide on: in step 1, when getGender2() returns 0, it switches from the
 * tap hint to the gift-sending hint, and for other values it closes. Any release in step 2 closes
 * it. container must be set before layout for onMeasure to size the bottom mask.
 */
package com.tech.chat.match.ui.dialog

import android.content.Context
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.abtest.ChatDirectConfig
import app.abtest.ConfigSid1081
import app.ui.gift.FirstSupplierAction
import app.ui.gift.SecondSupplierAction
import app.wallet.UserInfo
import com.nearby.chat.social.online.R
import kotlinx.android.synthetic.main.layout_guide_view.view.*

class GuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : CoordinatorLayout(context,attrs, defStyleAttr){
    // Runs only after the overlay has been removed from the window in dismiss.
    var onDismiss:(()->Unit)?=null

    // Looked up from the view's context on every access, not cached.
    private val windowMgr get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val ab997:ChatDirectConfig by lazy(SecondSupplierAction.INSTANCE)
    private val ab1081:ConfigSid1081 by lazy(FirstSupplierAction.INSTANCE)
    private val maskPaint=Paint(Paint.ANTI_ALIAS_FLAG)

    // Makes attachTo add the view at most once, and lets dismiss call removeView only for a view
    // that was added.
    private var attached=false
    // When set, onMeasure sizes the bottom mask from its height; while null, the mask keeps its
    // inflated height.
    var container:ViewGroup?=null
    // 引导步骤：1 为点击提示，2 为送礼提示
    private var guideStep=1

    init {
        fitsSystemWindows=true
        // Inflates the guide layout into this CoordinatorLayout, so the synthetic child references
        // below resolve to its children.
        inflate(context, R.layout.layout_guide_view,this)
        maskPaint.xfermode= PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
        maskPaint.alpha=0xA0
        maskPaint.color=resources.getColor(android.R.color.transparent)
        // Starting state is step 1: the tap mask and bottom mask are shown and both send hints are
        // hidden.
        ll_tap_mask.visibility = View.VISIBLE
        tv_bottom_mask.visibility = View.VISIBLE
        tv_send_tips_mask.visibility = View.GONE
        tv_mask_send.visibility = View.GONE

        // getGender2() returning 0 picks the "her" wording; any other value picks the "him"
        // wording.
        if (UserInfo.Companion.getInstance().getGender2() == 0) {
            tv_send_tips_mask.text="Send her a gift and say hello directly"
        }else{
            tv_send_tips_mask.text="Send him a gift and say hello directly"
        }

    }

    // 以面板窗口的形式覆盖在 parent 所在的窗口之上
    fun attachTo(parent: View){
        if (!attached){
            // The panel belongs to parent's window token, so parent must already be attached to a
            // window when this is called.
            val token=parent.windowToken
            val params= WindowManager.LayoutParams().apply {
                width=WindowManager.LayoutParams.MATCH_PARENT
                height=WindowManager.LayoutParams.MATCH_PARENT
                format= PixelFormat.TRANSLUCENT
                type=WindowManager.LayoutParams.TYPE_APPLICATION_PANEL
                this.token=token
            }
            windowMgr.addView(this,params)
            attached=true
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        container?.let {
            val param = tv_bottom_mask.layoutParams
            // The bottom mask takes 12.3% of the container height; a 2000 px container gives
            // (0.123 * 2000).toInt() = 246 px. It is set after super.onMeasure, so the new params
            // request another layout pass.
            param.height = (0.123 * it.height.toDouble()).toInt()
            tv_bottom_mask.layoutParams = param
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP advances the guide, so one tap moves exactly one step.
        if (event.action== MotionEvent.ACTION_UP){
            if (guideStep!=1){
                dismiss()
            }else{
                // The mask background colour is applied before the branch, so it is set even when
                // the overlay then closes.
                setBackgroundColor(resources.getColor(R.color.maskBgColor))
                if (UserInfo.Companion.getInstance().getGender2() == 0) {
                    guideStep = 2
                    ll_tap_mask.visibility = View.GONE
                    tv_bottom_mask.visibility = View.GONE
                    tv_mask_send.visibility = View.VISIBLE
                    tv_send_tips_mask.visibility = View.VISIBLE

                }else{
                    dismiss()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun dismiss(){
        // Only an attached view is removed, and onDismiss fires only after that removal.
        if (attached){
            windowMgr.removeView(this)
            onDismiss?.invoke()
        }
    }
}
