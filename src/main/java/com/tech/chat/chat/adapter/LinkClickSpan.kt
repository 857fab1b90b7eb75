/*
 * On click, logs the assistant command text and its link_id to the about_chat log, then passes
 * both to the listener, using an empty string when link_id is missing.
 */
package com.tech.chat.chat.adapter

import android.text.style.ClickableSpan
import android.view.View
import app.capture.LogFile

/**
 * 小助手命令的点击处理
 */
class LinkClickSpan(
    private val text: String,
    private val params: HashMap<String, String>,
    private val listener: ChatContentListAdapter.LinkTaskListener
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val sb = StringBuilder()
        sb.append("点击小助手命令:")
        sb.append(text)
        sb.append(" 统计id为:")
        sb.append(params["link_id"])
        LogFile.log(sb.toString(), "about_chat")
        listener.onTaskClick(text, params["link_id"] ?: "")
    }
}
