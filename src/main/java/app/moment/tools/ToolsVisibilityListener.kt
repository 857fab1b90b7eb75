/*
 * Keeps the moment-send page's tools bar in step with the soft keyboard. On show, the emoji panel
 * is closed and the bar appears at zero bottom margin; on hide, the bar stays while the emoji
 * panel is open.
 */
package app.moment.tools

import android.view.View
import android.widget.FrameLayout

import app.chat.media.SoftKeyboardHelper.KeyboardListener
import com.tech.chat.R
import com.tech.chat.momentsend.MomentSendActivity

/**
 * 动态发布页面 键盘改变监听器
 */

class ToolsVisibilityListener(private val activity: MomentSendActivity) : KeyboardListener {

    /**
     * 软键盘的显示隐藏状态改变
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible) {
            //关闭表情图控件
            MomentSendActivity.hideEmojiLayout(activity)

            activity.findViewById<FrameLayout>(R.id.fl_tools).visibility = View.VISIBLE
            //设置Tools面板位置
            val layp: FrameLayout.LayoutParams = activity.findViewById<FrameLayout>(R.id.fl_tools).layoutParams as FrameLayout.LayoutParams
            layp.bottomMargin = 0
            // Assigning the params back makes the view apply the new margin.
            activity.findViewById<FrameLayout>(R.id.fl_tools).layoutParams = layp
        } else {
            //表情面板未显示时才隐藏Tools面板
            if (!activity.isEmojiShowing()) {
                activity.findViewById<FrameLayout>(R.id.fl_tools).visibility = View.GONE
            }
        }
    }

    /**
     * 软键盘显示隐藏时的高度
     */
    override fun onKeyboardHeightChanged(height: Int) {
        // Each reported height goes to the activity unchanged.
        activity.setKeyboardHeight(height)
    }
}
