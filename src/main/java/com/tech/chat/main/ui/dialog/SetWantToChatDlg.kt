/*
 * Bottom sheet for picking a mood. The quiet option switches the mood to "autistic" only for VIP
 * users and otherwise opens the subscription page; the chat option switches the mood to "lively".
 * show() re-highlights the option that matches the current mood before each display, and the chat
 * option and close icon share one listener class that dismisses the sheet.
 */
package com.tech.chat.main.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.subscription2.SubscriptionManager
import app.wallet.UserInfo
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nearby.chat.social.online.R as OnlineR
import com.tech.chat.R

class SetWantToChatDlg(context: Context) : BottomSheetDialog(context) {

    init {
        setContentView(OnlineR.layout.dialog_set_want_to_chat)

        // ColorDrawable() has color 0, so the bottom sheet container turns transparent and only
        // the layout's own background shows.
        val parent = window!!.findViewById<View>(com.faceunity.nama.R.id.design_bottom_sheet) as FrameLayout
        parent.background = ColorDrawable()

        findViewById<FrameLayout>(R.id.fl_want_quiet)!!.setOnClickListener {
            if (UserInfo.Companion.getInstance().isVipUser) {
                UserInfo.Companion.getInstance().switchMood("autistic")
                dismiss()
            } else {
                // Non-VIP users are not dismissed here, so the sheet stays open behind the
                // subscription page.
                SubscriptionManager.instance.openSubscriptionPage(context, 15)
            }
        }
        findViewById<FrameLayout>(R.id.fl_want_to_chat)!!.setOnClickListener(WantToChatClickListener(0, this))
        findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(WantToChatClickListener(1, this))
    }

    override fun show() {
        // Runs on every show, so the highlight follows mood changes made elsewhere since the last
        // display.
        if (UserInfo.Companion.getInstance().isLivelyMood) {
            findViewById<FrameLayout>(R.id.fl_want_quiet)!!.setBackgroundResource(OnlineR.drawable.bg_main_mood_unselect)
            findViewById<FrameLayout>(R.id.fl_want_to_chat)!!.setBackgroundResource(OnlineR.drawable.bg_main_mood_select)
        } else {
            findViewById<FrameLayout>(R.id.fl_want_quiet)!!.setBackgroundResource(OnlineR.drawable.bg_main_mood_select)
            findViewById<FrameLayout>(R.id.fl_want_to_chat)!!.setBackgroundResource(OnlineR.drawable.bg_main_mood_unselect)
        }
        super.show()
    }

    /**
     * Index 0 sets the lively mood and then dismisses; any other index only dismisses, which is
     * how the close icon works.
     */
    class WantToChatClickListener(private val index: Int, private val dialog: SetWantToChatDlg) :
        View.OnClickListener {

        override fun onClick(v: View?) {
            if (index == 0) {
                UserInfo.Companion.getInstance().switchMood("lively")
            }
            dialog.dismiss()
        }
    }
}
