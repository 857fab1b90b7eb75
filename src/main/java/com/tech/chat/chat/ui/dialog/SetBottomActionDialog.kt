/*
 * Shows a bottom sheet with three option rows and a cancel row, and runs a caller-supplied
 * callback when one is tapped. Callers store lambdas through the setters and change row labels
 * through the text setters. Each row's click listener carries an index and reads the matching
 * callback through a getter only at click time. A click always dismisses the sheet first, then
 * runs the callback if one is set.
 */
package com.tech.chat.chat.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tech.chat.R

class SetBottomActionDialog(c: Context) :
    BottomSheetDialog(c) {

    /**
     * One optional callback per option row; while one is null, tapping its row only closes the
     * sheet.
     */
    private var action1:  (() -> Unit)? = null
    private var action2:  (() -> Unit)? = null
    private var action3:  (() -> Unit)? = null

    // Has no setter; only read when the cancel button is clicked.
    private var cancelAction: (() -> Unit)? = null

    fun setAction1(action: (() -> Unit)?) {
        this.action1 = action
    }

    fun setAction2(action: (() -> Unit)?) {
        this.action2 = action
    }
    fun setAction3(action: (() -> Unit)?) {
        this.action3 = action
    }
    /**
     * The layout is set in init, so these lookups work right after construction; the !! throws if
     * the layout lacks the id.
     */
    fun setText3(text:String) {
        findViewById<TextView>(R.id.tv_text3)!!.text = text
    }
    fun setCancelText(text:String) {
        findViewById<TextView>(R.id.tv_cancel)!!.text = text
    }

    init {
        setContentView(R.layout.dialog_chat_set)
        window!!.let {
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            // A no-argument ColorDrawable has color 0, which is transparent, so the sheet
            // container shows no background of its own.
            bottomSheet.background = ColorDrawable()

        }

        findViewById<TextView>(R.id.tv_text1)!!.setOnClickListener(ActionClickListener(0,this))
        findViewById<TextView>(R.id.tv_text2)!!.setOnClickListener(ActionClickListener(1,this))
        findViewById<TextView>(R.id.tv_text3)!!.setOnClickListener(ActionClickListener(2,this))
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(ActionClickListener(3,this))

    }

    /**
     * Indexes 0 to 2 match tv_text1 to tv_text3 and 3 matches tv_cancel, as wired in init; any
     * other index does nothing.
     */
    class ActionClickListener(private val index: Int,private val dialog: SetBottomActionDialog):View.OnClickListener{


        override fun onClick(v: View?) {
            when(index) {
                0 -> {
                    // The callback is fetched after dismiss rather than captured at construction,
                    // so one set later still runs.
                    dialog.dismiss()
                    dialog.getAction1()?.invoke()
                }
                1 -> {
                    dialog.dismiss()
                    dialog.getAction2()?.invoke()
                } 2 -> {
                    dialog.dismiss()
                    dialog.getAction3()?.invoke()
                }
                3 -> {
                    dialog.dismiss()
                    dialog.getCancelAction()?.invoke()
                }
            }
        }
    }

    public fun getAction1(): (() -> Unit)? {
        return this.action1
    }

    public fun getAction2(): (() -> Unit)? {
        return this.action2
    }
    public fun getAction3(): (() -> Unit)? {
        return this.action3
    }

    public fun getCancelAction(): (() -> Unit)? {
        return this.cancelAction
    }

    fun setText1(text: String) {
        findViewById<TextView>(R.id.tv_text1)!!.text = "$text"
    }

    fun setText2(text: String) {
        findViewById<TextView>(R.id.tv_text2)!!.text = "$text"
    }


}
