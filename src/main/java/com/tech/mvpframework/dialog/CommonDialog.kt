/*
 * Shows a full-screen confirm dialog from dialog_common, with an OK and a cancel button. The init
 * block stretches the window and clears its background. It then wires both buttons to one click
 * handler, which runs the matching stored callback and then dismisses. Callers set texts, colors
 * and callbacks through setters that look up the views by id on each call. show does nothing when
 * the owning Activity is finishing or destroyed.
 */
package com.tech.mvpframework.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import app.util.ext.setTextColorRes
import com.tech.mvpframework.R

class CommonDialog(context: Context) : AppCompatDialog(context,R.style.DefaultDialogTheme) {

    /**
     * Runs after a click on btn_ok and before dismiss; when it is null, the button only closes the
     * dialog.
     */
    private var okCallback:(() -> Unit)? = null
    private var cancelCallback:(() -> Unit)? = null

    /**
     * Window attributes are set before setContentView so the content fills the whole screen, and
     * the default ColorDrawable makes the window background transparent.
     */
    init{
        val window = window
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable())

        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_common)

        // One listener serves both buttons, so any clicked view other than btn_ok counts as
        // cancel. The dialog is dismissed after either callback returns, so a callback cannot keep
        // it open.
        val onClicker = { v:View ->
            if (v.id == R.id.btn_ok) {
                okCallback?.invoke()
            } else {
                cancelCallback?.invoke()
            }
            dismiss()
        }

        // The !! throws during construction if the layout lacks either button id.
        findViewById<TextView>(R.id.btn_ok)!!.setOnClickListener(onClicker)
        findViewById<TextView>(R.id.btn_cancel)!!.setOnClickListener(onClicker)
    }

    fun setOkCallback(callback: (() -> Unit)?) {
        okCallback = callback
    }

    fun setCancelCallback(callback: (() -> Unit)?) {
        cancelCallback = callback
    }

    fun setOkBackgroundResource(@DrawableRes resId: Int) {
        findViewById<TextView>(R.id.btn_ok)!!.setBackgroundResource(resId)
    }

    fun setOkText(text: String) {
        findViewById<TextView>(R.id.btn_ok)!!.text = text
    }

    fun setOkTextRes(@StringRes textRes: Int) {
        findViewById<TextView>(R.id.btn_ok)!!.setText(textRes)
    }

    fun setCancelTextRes(@StringRes textRes: Int) {
        findViewById<TextView>(R.id.btn_cancel)!!.setText(textRes)
    }

    fun setCancelText(text: String) {
        findViewById<TextView>(R.id.btn_cancel)!!.text = text
    }

    fun setOkTextColor(@ColorRes colorRes: Int) {
        findViewById<TextView>(R.id.btn_ok)!!.setTextColorRes(colorRes)
    }

    /**
     * The view is also made VISIBLE, so a title that the layout hides appears once text is given.
     */
    fun setTitle(text: String) {
        findViewById<TextView>(R.id.tv_title)!!.text = text
        findViewById<TextView>(R.id.tv_title)!!.visibility = View.VISIBLE
    }

    fun setMessage(text: String) {
        findViewById<TextView>(R.id.tv_message)!!.text = text
        findViewById<TextView>(R.id.tv_message)!!.visibility = View.VISIBLE
    }

    fun setTitleRes(@StringRes textRes: Int) {
        findViewById<TextView>(R.id.tv_title)!!.setText(textRes)
        findViewById<TextView>(R.id.tv_title)!!.visibility = View.VISIBLE
    }

    fun setMessageRes(@StringRes textRes: Int) {
        findViewById<TextView>(R.id.tv_message)!!.setText(textRes)
        findViewById<TextView>(R.id.tv_message)!!.visibility = View.VISIBLE
    }

    fun getOkCallback() :(() -> Unit)? {
        return okCallback
    }

    fun getCancelCallback() :(() -> Unit)? {
        return cancelCallback
    }

    /**
     * Showing is skipped for a finishing or destroyed Activity. With a non-Activity context, the
     * checks are bypassed and super.show runs directly.
     */
    override fun show() {
        if (context is Activity) {
            if ((context as Activity).isFinishing) {
                return
            }
            if ((context as Activity).isDestroyed) {
                return
            }
        }
        super.show()
    }
}
