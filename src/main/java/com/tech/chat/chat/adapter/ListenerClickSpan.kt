/*
 * Installs the given listener on the clicked widget instead of invoking it, then reports a
 * real-auth click with the current user's gender2.
 */
package com.tech.chat.chat.adapter

import android.text.style.ClickableSpan
import android.view.View
import app.chat.media.ChatEventTracker
import app.wallet.UserInfo

/**
 * 点击后设置点击监听并上报统计
 */
class ListenerClickSpan(private val listener: View.OnClickListener) : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.setOnClickListener(listener)
        ChatEventTracker.trackRealAuthClick(UserInfo.getInstance().gender2)
    }
}
