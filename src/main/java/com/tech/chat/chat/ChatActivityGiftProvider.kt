/*
 * A no-argument function object that returns GiftManager's active gift, which may be null.
 */
package com.tech.chat.chat

import app.gift.send.GiftManager

object ChatActivityGiftProvider : () -> Any? {
    override fun invoke(): Any? {
        return GiftManager.getActiveGift()
    }

}
