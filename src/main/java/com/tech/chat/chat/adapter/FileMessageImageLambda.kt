/*
 * A String callback for a file-message row. When the message is neither private nor paid it calls
 * loadChatImage on the holder, and otherwise it calls showImage.
 */
package com.tech.chat.chat.adapter

import androidx.recyclerview.widget.RecyclerView
import com.tech.im.message.bean.FileMessage

class FileMessageImageLambda(
    private val message: FileMessage,
    private val holder: RecyclerView.ViewHolder
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (!message.isPrivate && !message.filePaid) {
            (holder as ChatContentListViewHolder).loadChatImage(it)
        } else {
            (holder as ChatContentListViewHolder).showImage(it)
        }
    }
}
