/*
 * Shows a full-screen alert from dialog_single_common that has one confirm button. Clicking it
 * runs the confirm callback and, while autoDismiss is true, dismisses the dialog; with autoDismiss
 * false, the caller must close it. The back key is swallowed and outside taps are ignored, so the
 * button is the only built-in way out. The title and message setters make their view visible as
 * they set text, and show guards against a dead Activity and drops failures.
 */
package com.tech.mvpframework.dialog

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog
import com.tech.mvpframework.R

class SingleCommonDialog(context: Context) : AppCompatDialog(context, R.style.DefaultDialogTheme){
    /**
     * Read at click time, so changing it after construction takes effect on the next click.
     */
    private var autoDismiss = true
    private var confirmCallback:(() -> Unit)? = null

    init{
        val window = window
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable())

        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_single_common)


        // The callback runs before dismiss, so it can still read the dialog's views or turn off
        // autoDismiss first.
        findViewById<TextView>(R.id.btn_ok)!!.setOnClickListener {
            confirmCallback?.invoke()
            if (autoDismiss) dismiss()
        }
    }

    /**
     * The empty body means the back key neither cancels nor dismisses the dialog.
     */
    override fun onBackPressed() {
        return
    }
    fun setMessageRes(@StringRes textRes: Int) {
        findViewById<TextView>(R.id.tv_message)!!.apply {
            visibility = View.VISIBLE
            setText(textRes)
        }
    }

    fun setOkText(text:String) {
        findViewById<TextView>(R.id.btn_ok)!!.text = text
    }

    fun setTitleRes(@StringRes textRes: Int) {
        findViewById<TextView>(R.id.tv_title)!!.apply {
            visibility = View.VISIBLE
            setText(textRes)
        }
    }

    fun getConfirmCallback(): (() -> Unit)?{
        return confirmCallback
    }

    fun setConfirmCallback(callback: (() -> Unit)?) {
        confirmCallback = callback
    }

    fun isAutoDismiss():Boolean{
        return autoDismiss
    }

    fun setAutoDismiss(autoDismiss:Boolean){
        this.autoDismiss = autoDismiss
    }

    /**
     * Gives callers the message view for changes that the setters do not cover.
     */
    fun getMessageView() : TextView{
        return findViewById<TextView>(R.id.tv_message)!!
    }

    fun setMessage(text: String) {
        findViewById<TextView>(R.id.tv_message)!!.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    fun setOkTextRes(@StringRes textRes: Int) {
        findViewById<TextView>(R.id.btn_ok)!!.setText(textRes)
    }

    fun setTitle(text: String) {
        findViewById<TextView>(R.id.tv_title)!!.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    /**
     * Besides the Activity checks, any Exception thrown by super.show is caught and dropped, so a
     * failed show leaves the dialog hidden and raises no error.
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
        try {
            super.show()
        }catch (e:Exception){
            // 忽略显示失败
        }
    }
}
