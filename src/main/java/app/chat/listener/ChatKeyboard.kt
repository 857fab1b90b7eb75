@file:JvmName("ChatUtilsKt")
@file:JvmMultifileClass

package app.chat.listener

import com.tech.chat.chat.ChatActivity

/**
 * Keeps the measured keyboard height. The panel animations move the input bar between the panel
 * height and this margin.
 */
fun ChatActivity.resizeKeyboardHeightChange(height: Int) {
    keyboardMargin = height
}
