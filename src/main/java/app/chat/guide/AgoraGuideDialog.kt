/*
 * Shows a full-screen guide popup over the activity that explains when voice/video calls can be
 * placed. The constructor inflates the layout and makes a tap on the background dismiss it. Every
 * dismissal sets a flag kept through UserPreference, so the guide is recorded as seen. showGuide
 * picks the pronoun, lifts the guide content by a margin and then displays the popup.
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

class AgoraGuideDialog(val mActivity: Activity) : PopupWindow(mActivity) {

    /**
     * Read and written through UserPreference under "keyIsAgoreGuiderShow" with default false;
     * this class only ever sets it to true.
     */
    private var isAgoreGuiderShow: Boolean by UserPreference("keyIsAgoreGuiderShow", false)

    private val bgLayout: FrameLayout
    private val tvGuide: TextView

    init {
        contentView = LayoutInflater.from(mActivity)
                .inflate(R.layout.dialog_agore_guide, null, false)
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

        // Returns early if the activity is closing or destroyed, the popup is already showing, or
        // the decor view has no window token yet, because showAtLocation needs an attached window.
        if (mActivity.isFinishing || mActivity.isDestroyed || isShowing || mActivity.window.decorView.windowToken == null) {
            return
        }

        // A gender of 1 selects the she/her wording, and any other value selects he/him.
        if (gender == 1) {
            tvGuide.text = "She's enabled voice/video chats. Call her when relationship value reaches 0.5."
        } else {
            tvGuide.text = "He's enabled voice/video chats. Call him when relationship value reaches 0.5."
        }
        val mFrom = contentView.findViewById<LinearLayout>(R.id.main_layout)
        val layoutParams = mFrom.layoutParams as FrameLayout.LayoutParams
        // For example, with keyHeight 900px and 75dp equal to 225px, bottomMargin becomes 675px.
        layoutParams.bottomMargin = keyHeight - DeviceInfo.dp2px(mActivity, 75f)
        // Setting the params again makes the view request a layout pass, so the new margin is
        // applied.
        contentView.findViewById<LinearLayout>(R.id.main_layout).layoutParams = layoutParams

        showAtLocation(mActivity.window.decorView, Gravity.NO_GRAVITY, 0, 0)
    }
}
