/*
 * Shows a full-screen loading dialog from dialog_loading, with a transparent window background,
 * that taps outside cannot close.
 */
package com.tech.mvpframework.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.tech.mvpframework.R

class LoadingDialog(context: Context) : AppCompatDialog(context) {

    init {
        val window = window
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable())
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_loading)
    }

    /**
     * Returns early for a finishing or destroyed Activity. The isShowing check makes a second show
     * call do nothing while the dialog is already visible.
     */
    override fun show() {
        if (context is Activity) {
            if ((context as Activity).isFinishing) return
            if ((context as Activity).isDestroyed) return
        }
        if (!isShowing) {
            super.show()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }
}
