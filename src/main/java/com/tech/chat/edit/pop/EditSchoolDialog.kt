/*
 * Shows a full-screen dialog for editing one text value. showSchool fills the input and shows it,
 * and OK hands the text to schoolCallback and then dismisses. The back key and outside touches do
 * nothing, so OK is the only way out.
 */
package com.tech.chat.edit.pop

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.nearby.chat.social.online.R

class EditSchoolDialog(context: Context) : AppCompatDialog(context) {

    /**
     * Gets the input text exactly as typed, with no trimming. If it is null, OK still dismisses.
     */
    var schoolCallback: ((String) -> Unit)? = null

    init {
        val attr = window?.attributes
        attr?.width = WindowManager.LayoutParams.MATCH_PARENT
        attr?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attr
        window?.setBackgroundDrawable(ColorDrawable())
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.dialog_school_input)
        findViewById<TextView>(com.tech.chat.R.id.btn_ok)!!.setOnClickListener {
            schoolCallback?.invoke(findViewById<EditText>(com.tech.chat.R.id.et_input)!!.text.toString())
            dismiss()
        }
    }

    fun showSchool(school: String) {
        findViewById<EditText>(com.tech.chat.R.id.et_input)!!.setText(school)
        show()
    }

    override fun onBackPressed() {
    }

    /**
     * Skips showing when the context is an Activity that is finishing or destroyed. Any other
     * context is shown directly.
     */
    override fun show() {
        (context as? Activity)?.run {
            if (this.isFinishing) {
                return
            }
            if (this.isDestroyed) {
                return
            }
        }
        super.show()
    }
}
