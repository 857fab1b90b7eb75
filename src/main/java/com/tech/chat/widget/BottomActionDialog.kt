/*
 * Bottom sheet offering up to three actions and a cancel row. The init block inflates the layout,
 * clears the sheet container's background and gives each row an ActionClickListener carrying its
 * index. A click dismisses the dialog and then invokes the matching nullable callback, so
 * callbacks run after dismissal and unset ones do nothing. The setters change row text and colour
 * after construction.
 */
package com.tech.chat.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.util.ext.setTextColorRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tech.chat.R

// 弹出提示选择
class BottomActionDialog(context: Context) : BottomSheetDialog(context) {

    var onItem1Click: (() -> Unit)? = null
    var onItem2Click: (() -> Unit)? = null
    var onItem3Click: (() -> Unit)? = null

    var onCancelClick: (() -> Unit)? = null

    /**
     * Index 0 to 2 selects the three item callbacks and 3 the cancel callback; any other index
     * does nothing.
     */
    class ActionClickListener(private val index: Int, private val dialog: BottomActionDialog) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> {
                    dialog.dismiss()
                    dialog.onItem1Click?.invoke()
                }
                1 -> {
                    dialog.dismiss()
                    dialog.onItem2Click?.invoke()
                }
                2 -> {
                    dialog.dismiss()
                    dialog.onItem3Click?.invoke()
                }
                3 -> {
                    dialog.dismiss()
                    dialog.onCancelClick?.invoke()
                }
            }
        }
    }

    init {
        // The layout must contain tv_text1 to tv_text3, tv_cancel, view1 and view2, since every
        // lookup here and in the setters uses !! and throws if one is missing; the sheet container
        // then gets a default ColorDrawable, which is transparent.
        setContentView(com.nearby.chat.social.online.R.layout.dialog_seletor)
        (window!!.findViewById<View>(com.faceunity.nama.R.id.design_bottom_sheet) as FrameLayout).setBackground(
            ColorDrawable()
        )
        findViewById<TextView>(R.id.tv_text1)!!.setOnClickListener(ActionClickListener(0, this))
        findViewById<TextView>(R.id.tv_text2)!!.setOnClickListener(ActionClickListener(1, this))
        findViewById<TextView>(R.id.tv_text3)!!.setOnClickListener(ActionClickListener(2, this))
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(ActionClickListener(3, this))
    }

    fun setText1ColorRes(@ColorRes colorRes: Int){
        findViewById<TextView>(R.id.tv_text1)!!.setTextColorRes(colorRes)
    }

    fun setText1(text: String){
        findViewById<TextView>(R.id.tv_text1)!!.text = text
    }

    fun setText1Res(@StringRes textRes: Int){
        findViewById<TextView>(R.id.tv_text1)!!.setText(textRes)
    }

    /**
     * Besides setting the text, this and setText3 make the row and its neighbouring view visible,
     * so a caller reveals those rows by giving them text.
     */
    fun setText2(text: String){
        findViewById<TextView>(R.id.tv_text2)!!.text = text
        findViewById<TextView>(R.id.tv_text2)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.view1)!!.visibility = View.VISIBLE
    }

    /**
     * The value goes straight to setTextColor, so it must be a resolved colour, not a resource id
     * as in setText1ColorRes.
     */
    fun setText2Color(resColor: Int){
        findViewById<TextView>(R.id.tv_text2)!!.setTextColor(resColor)
    }

    fun setText3(text: String){
        findViewById<TextView>(R.id.tv_text3)!!.text = text
        findViewById<TextView>(R.id.tv_text3)!!.visibility = View.VISIBLE
        findViewById<View>(R.id.view2)!!.visibility = View.VISIBLE
    }

    fun setText3Color(resColor: Int){
        findViewById<TextView>(R.id.tv_text3)!!.setTextColor(resColor)
    }

    fun setCancelText(text: String){
        findViewById<TextView>(R.id.tv_cancel)!!.text = text
    }

    fun setCancelTextRes(@StringRes textRes: Int){
        findViewById<TextView>(R.id.tv_cancel)!!.setText(textRes)
    }
}
