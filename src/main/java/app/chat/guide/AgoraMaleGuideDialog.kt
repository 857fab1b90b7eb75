/*
 * Shows a full-screen voice/video call guide popup over the activity and picks she/he wording from
 * the gender argument. A tap on the background dismisses it, and every dismissal sets the shown
 * flag kept through UserPreference. showGuide sets the text, shows the popup, and then moves a
 * SrcOutMask view sideways by setting its start margin.
 */
package app.chat.guide

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.capture.DeviceInfo
import app.chat.db.UserPreference
import com.nearby.chat.social.online.R
import com.tech.chat.widget.mask.SrcOutMask

class AgoraMaleGuideDialog(private val mActivity: Activity) : PopupWindow(mActivity) {

    /**
     * Uses the same UserPreference key and default as the other guide dialog, and is set to true
     * only in the dismiss listener.
     */
    private var isAgoreGuiderShow: Boolean by UserPreference("keyIsAgoreGuiderShow", false)

    private val bgLayout: FrameLayout
    private val tvGuide: TextView

    init {
        contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_agore_male_guide, null, false)
        width = WindowManager.LayoutParams.MATCH_PARENT
        height = WindowManager.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable())
        isClippingEnabled = false
        isOutsideTouchable = false
        isFocusable = true
        isTouchable = true

        bgLayout = contentView.findViewById(R.id.fl_bg)
        tvGuide = contentView.findViewById(R.id.tv_agore_guide)
        bgLayout.setOnClickListener {
            dismiss()
        }
        setOnDismissListener {
            isAgoreGuiderShow = true
        }
    }

    fun showGuide(keyHeight: Int, gender: Int) {
        // A gender of 1 selects the she/her text, and any other value selects he/him.
        if (gender == 1) {
            tvGuide.text = "She's enabled voice/video chats. Call her when relationship value reaches 0.5."
        } else {
            tvGuide.text = "He's enabled voice/video chats. Call him when relationship value reaches 0.5."
        }
        // Skips showing if the activity is finishing or destroyed, the popup is already up, or the
        // decor view has no window token.
        if (mActivity.isFinishing || mActivity.isDestroyed || isShowing || mActivity.window.decorView.windowToken == null) {
            return
        }

        showAtLocation(mActivity.window.decorView, Gravity.NO_GRAVITY, 0, 0)


        val svCustom = contentView.findViewById<SrcOutMask>(R.id.sm_src_out)
        val layoutParams = svCustom.layoutParams as LinearLayout.LayoutParams
        // keyHeight sets a horizontal offset here; for example, 300px minus 4dp (12px) gives a
        // marginStart of 288px.
        layoutParams.marginStart = keyHeight - DeviceInfo.dp2px(mActivity, 4f)
        // Setting the params again asks the content that is already shown to lay out again with
        // the new start margin.
        contentView.findViewById<SrcOutMask>(R.id.sm_src_out).layoutParams = layoutParams
    }
}
