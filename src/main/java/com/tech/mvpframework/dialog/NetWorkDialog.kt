/*
 * Shows a full-window dialog that says the network is unavailable. It is built in init from the
 * shared single-button layout, and its OK button dismisses it. Touching outside does not close it,
 * and show does nothing while the hosting Activity is finishing or destroyed.
 */
package com.tech.mvpframework.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.tech.mvpframework.R

/**
 * Tells the user the network is unavailable; the button closes it.
 */
class NetWorkDialog(context: Context) : AppCompatDialog(context, R.style.DefaultDialogTheme) {

    init {
        val window = window
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        // An empty ColorDrawable is transparent, so only the layout's own background is drawn over
        // the full window.
        window?.setBackgroundDrawable(ColorDrawable())
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_single_common)
        findViewById<TextView>(R.id.tv_message)!!.apply {
            visibility = View.VISIBLE
            setText(R.string.no_network)
        }
        findViewById<TextView>(R.id.btn_ok)!!.setOnClickListener { dismiss() }
    }

    override fun show() {
        if (context is Activity) {
            // A dialog can't be attached to the window of an Activity that is going away, so show
            // returns quietly instead.
            if ((context as Activity).isFinishing) return
            if ((context as Activity).isDestroyed) return
        }
        super.show()
    }
}
