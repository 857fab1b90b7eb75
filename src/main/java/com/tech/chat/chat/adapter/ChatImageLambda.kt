/*
 * A String callback for a chat row: kind 1 calls loadChatImage on the holder, and any other kind
 * calls showImage.
 */
package com.tech.chat.chat.adapter

import androidx.recyclerview.widget.RecyclerView

class ChatImageLambda(
    private val kind: Int,
    private val holder: RecyclerView.ViewHolder
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (kind == 1) {
            (holder as ChatContentListViewHolder).loadChatImage(it)
        } else {
            (holder as ChatContentListViewHolder).showImage(it)
        }
    }
}
