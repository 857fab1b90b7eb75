/*
 * A bottom sheet with three action rows, a cancel row and a help area, all built from
 * dialog_private_photo in the constructor. Callers assign each row's optional callback and label
 * after construction. Tapping a row closes the sheet and then runs that row's callback. Tapping
 * the help area logs a tracking event and opens a web page without closing the sheet.
 */
package com.tech.chat.chat.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nearby.chat.social.online.R
import com.tech.chat.R.id
import com.tech.chat.widget.WebViewActivity
import app.chat.media.ChatEventTracker

/**
 * 私密照片操作弹框
 */
class PrivatePhotoBottomActionDialog(context: Context) :
    BottomSheetDialog(context) {
    var onText1Click: (() -> Unit)? = null
    var onText2Click: (() -> Unit)? = null
    var onText3Click: (() -> Unit)? = null
    var onCancelClick: (() -> Unit)? = null

    init {
        // The content must be set before the lookups below, which throw a null-pointer error if an
        // id is missing from the layout.
        setContentView(R.layout.dialog_private_photo)
        val bottomSheet = window!!.findViewById<View>(com.faceunity.nama.R.id.design_bottom_sheet) as FrameLayout // 弹框原生的view，里面有个默认的background
        bottomSheet.background = ColorDrawable() // 给view设置个空背景，不规定的话就是白色的

        findViewById<TextView>(id.tv_text1)!!.setOnClickListener {
            // Dismissal comes before the callback, so a row with a null callback still closes the
            // sheet.
            dismiss()
            onText1Click?.invoke()
        }
        findViewById<TextView>(id.tv_text2)!!.setOnClickListener {
            dismiss()
            onText2Click?.invoke()
        }
        findViewById<TextView>(id.tv_text3)!!.setOnClickListener {
            dismiss()
            onText3Click?.invoke()
        }
        findViewById<TextView>(id.tv_cancel)!!.setOnClickListener {
            dismiss()
            onCancelClick?.invoke()
        }
        findViewById<FrameLayout>(id.introduction)!!
            .setOnClickListener {
                //埋一个必要的点
                ChatEventTracker.INSTANCE.trackIntimateHelpClick()
                // Inside apply, this is the dialog's context; it is used both to read the URL and
                // title strings and to start the page.
                context.apply {
                    val url = resources.getString(R.string.photo_url)
                    val title = resources.getString(R.string.setting_help)

                    WebViewActivity.start(this, url, title)
                }
            }
    }

    /**
     * Can be called any time after construction, since the layout is already in place; each setter
     * looks its view up again.
     */
    fun setText1(text: String) {
        findViewById<TextView>(id.tv_text1)!!.text = text
    }

    fun setText2(text: String) {
        findViewById<TextView>(id.tv_text2)!!.text = text
    }

    fun setText3(text: String) {
        findViewById<TextView>(id.tv_text3)!!.text = text
    }

    fun setCancelText(text: String) {
        findViewById<TextView>(id.tv_cancel)!!.text = text
    }
}
