/*
 * A Runnable keyed by kind: 0 runs the activity's delayed action, 1 closes its notification tip
 * and logs it, and other values do nothing.
 */
package com.tech.chat.chat

import app.capture.LogFile

class ChatActivityTask(
    private val kind: Int,
    private val activity: ChatActivity
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> activity.runDelayedAction()
            1 -> {
                activity.closeNotificationTip()
                LogFile.write("about_chat", "到时间自动关闭通知栏提示")
            }
        }
    }
}
