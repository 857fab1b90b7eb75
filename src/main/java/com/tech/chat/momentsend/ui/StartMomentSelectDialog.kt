/*
 * Bottom-sheet dialog offering picture, video and cancel choices. The init block inflates the
 * layout, clears the sheet frame's background and binds three text views to one listener class
 * tagged with an Action. On click, the listener dismisses the dialog, runs the matching optional
 * callback, then reports the click to Sensors Data. Callbacks are read at click time, so they can
 * be set after construction.
 */
package com.tech.chat.momentsend.ui

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tech.chat.R

class StartMomentSelectDialog(c: Context) : BottomSheetDialog(c) {
    init {
        setContentView(com.nearby.chat.social.online.R.layout.dialog_moment_strat)
        (window!!.findViewById<View>(com.faceunity.nama.R.id.design_bottom_sheet) as FrameLayout).setBackground(ColorDrawable())


        // Listeners keep the dialog, not a callback, because the callback properties are still
        // null here.
        findViewById<TextView>(R.id.tv_pic)!!.setOnClickListener(ActionClickListener(Action.OnPicClick, this))
        findViewById<TextView>(R.id.tv_video)!!.setOnClickListener(ActionClickListener(Action.OnVideoClick, this))
        findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(ActionClickListener(Action.OnCancelClick, this))
    }

    /**
     * When null, a click only dismisses.
     */
    var onPicClick: (() -> Unit)? = null
    var onVideoClick: (() -> Unit)? = null

    var onCancelClick: (() -> Unit)? = null


    private class ActionClickListener(val which: Action,val dialog: StartMomentSelectDialog) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View) {
            when (which) {
                Action.OnPicClick -> {
                    // Dismissing first means any screen the callback opens appears after this
                    // sheet starts closing.
                    dialog.dismiss()
                    dialog.onPicClick?.invoke()
                }

                Action.OnVideoClick -> {
                    dialog.dismiss()
                    dialog.onVideoClick?.invoke()
                }

                Action.OnCancelClick -> {
                    dialog.dismiss()
                    dialog.onCancelClick?.invoke()
                }
            }
            // Tracking runs after the callback, so a throwing callback skips it.
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

    }

    private enum class Action {
        OnPicClick, OnVideoClick, OnCancelClick
    }
}
