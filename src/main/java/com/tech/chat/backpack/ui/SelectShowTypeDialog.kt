/*
 * A bottom sheet with two text choices and a cancel button. Every tap first dismisses the sheet,
 * then runs the matching optional callback, then reports the click to the Sensors Data tracking
 * helper. Callers assign the three function fields after construction; a field left null means the
 * tap only closes the sheet.
 */
package com.tech.chat.backpack.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nearby.chat.social.online.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SelectShowTypeDialog(context: Context) : BottomSheetDialog(context) {

    var onText1Click: (() -> Unit)? = null
    var onText2Click: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null

    init {
        // This must run first, because the sheet container and the three text views can only be
        // found after the content is set. The container's default background is then replaced with
        // an empty ColorDrawable.
        setContentView(R.layout.dialog_select_show_type)
        (window!!.findViewById<View>(com.faceunity.nama.R.id.design_bottom_sheet) as FrameLayout).background =
            ColorDrawable()
        initListener()
    }

    private fun initListener() {
        // Indexes 0, 1 and 2 map to text1, text2 and cancel. The `!!` throws if the layout lacks
        // one of these ids.
        findViewById<TextView>(com.tech.chat.R.id.tv_text1)!!.setOnClickListener(TextClickListener(0, this))
        findViewById<TextView>(com.tech.chat.R.id.tv_text2)!!.setOnClickListener(TextClickListener(1, this))
        findViewById<TextView>(com.tech.chat.R.id.tv_cancel)!!.setOnClickListener(TextClickListener(2, this))
    }

    /**
     * onClick casts `dialog` back to SelectShowTypeDialog, so only that dialog may be passed here.
     */
    class TextClickListener(private val index: Int, private val dialog: Any) :
        View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    (dialog as SelectShowTypeDialog).dismiss()
                    // The callback runs after dismiss(), so the sheet is already closing when it
                    // executes.
                    dialog.onText1Click?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                1 -> {
                    (dialog as SelectShowTypeDialog).dismiss()
                    dialog.onText2Click?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                2 -> {
                    (dialog as SelectShowTypeDialog).dismiss()
                    dialog.onCancelClick?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
                else -> throw NullPointerException()
            }
        }
    }
}
