/*
 * Builds a six-digit code entry from six TextViews plus an EditText with a hidden cursor, which
 * takes the actual keyboard input. initViews runs from init: it inflates the layout, stores the
 * digit views, focuses the field, asks for the soft keyboard and attaches a VerifyCodeWatcher that
 * is given this view. editContent and inputCompleteListener are exposed as plain JVM fields.
 */
package com.tech.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.nearby.chat.social.online.R

import app.ui.effects.VerifyCodeWatcher

class VerifyCodeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet, 0) {

    /**
     * Sizes codeViews; initViews fills exactly six indices from fixed ids, so changing this needs
     * matching layout ids and assignments.
     */
    @JvmField
    val codeLength = 6

    @JvmField
    val codeViews = arrayOfNulls<TextView>(codeLength)

    /**
     * Assigned in initViews during construction, so it is set before any caller can reach it.
     */
    lateinit var editText: EditText

    @JvmField
    var editContent: String? = null

    @JvmField
    var inputCompleteListener: InputCompleteListener? = null

    init {
        initViews(context)
    }

    fun initViews(context: Context) {
        inflate(context, R.layout.view_verify_code, this)

        codeViews[0] = findViewById(R.id.tv_0)
        codeViews[1] = findViewById(R.id.tv_1)
        codeViews[2] = findViewById(R.id.tv_2)
        codeViews[3] = findViewById(R.id.tv_3)
        codeViews[4] = findViewById(R.id.tv_4)
        codeViews[5] = findViewById(R.id.tv_5)

        editText = findViewById(R.id.edit_text_view)
        editText.isCursorVisible = false
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        // Focus goes to the hidden field so typed digits reach it.
        editText.requestFocus()

        val imm: InputMethodManager? =
            editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(editText, 0)

        editText.addTextChangedListener(VerifyCodeWatcher(this))
    }

    fun showKeyboard(context: Context) {
        // Unlike initViews, this uses a plain cast, which throws if the service is not an
        // InputMethodManager.
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(editText, 0)
    }

    fun setInputCompleteListener(inputCompleteListener: InputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener
    }

    interface InputCompleteListener {

    }
}
