/*
 * Shows a full-screen dialog that asks for a reason and sends a logoff request for the current
 * user. OK calls submit, then confirmCallback, then dismiss right away, without waiting for the
 * response. A successful response is passed to DeleteAccountAction. Cancel and the close icon call
 * closeCallback and dismiss.
 */
package com.tech.chat.setting

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.chat.api.ChatApi
import app.chat.listener.subscribeBaseResponse
import app.chat.popup.DeleteAccountAction
import chat.detail.ui.dialog.anim.ContentInputFilter
import app.network.RetrofitClient
import app.wallet.UserInfo
import com.nearby.chat.social.online.R
import com.tech.chat.R.id
import com.tech.mvpframework.network.entity.BaseRequest

class DeleteAccountInputDialog(context: Context) : AppCompatDialog(context, R.style.DefaultDialogTheme) {

    var confirmCallback: (() -> Unit)? = null
    var closeCallback: (() -> Unit)? = null
    /**
     * Created on first use, which is either submit or getApiServiceOf.
     */
    private val apiService: ChatApi by lazy {
        RetrofitClient.createService(ChatApi::class.java)
    }

    init {
        val mWindow = window
        val attributes = mWindow?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow?.attributes = attributes
        // Replaces the theme's window background with a ColorDrawable that has no color set.
        mWindow?.setBackgroundDrawable(ColorDrawable())
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_delete_detail)
        findViewById<TextView>(id.btn_ok)?.setOnClickListener {
            submit()
            // Runs even when submit returns early on a blank reason.
            confirmCallback?.invoke()
            dismiss()
        }
        findViewById<TextView>(id.btn_cancel)?.setOnClickListener {
            closeCallback?.invoke()
            dismiss()
        }
        findViewById<ImageView>(id.iv_close)?.setOnClickListener {
            closeCallback?.invoke()
            dismiss()
        }
        // Copies the existing filters, adds ContentInputFilter and sets the array back, so the
        // layout's filters stay in effect.
        findViewById<EditText>(id.et_message)?.filters?.toMutableList()?.apply {
            add(ContentInputFilter())
            findViewById<EditText>(id.et_message)?.filters =
                toTypedArray()
        }
    }

    private fun submit() {
        // The text is only checked for blankness; the request body is an empty BaseRequest plus
        // the user id.
        val reason = findViewById<EditText>(id.et_message)?.text
        if (reason.isNullOrBlank()) {
            return
        }
        val params = BaseRequest()
        apiService.logoff(
            params,
            UserInfo.getInstance().getUserId()
        ).subscribeBaseResponse(null, false, success = { DeleteAccountAction(this).invoke(it) })
    }

    override fun show() {
        // Showing a dialog over a finishing or destroyed activity's window can throw, so in that
        // case the call is skipped silently.
        if (context is Activity) {
            val activity = context as? Activity
            if (activity?.isFinishing == true) {
                return
            }
            if (activity?.isDestroyed == true) {
                return
            }
        }
        super.show()
    }

    companion object {
        @JvmStatic
        fun getApiServiceOf(dialog: DeleteAccountInputDialog): ChatApi = dialog.apiService
    }

}
