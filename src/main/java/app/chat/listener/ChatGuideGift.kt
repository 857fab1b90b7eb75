@file:JvmName("ChatUtilsKt")
@file:JvmMultifileClass

package app.chat.listener

import app.chat.gift.callback.GiftStatusCallback
import app.gift.send.GiftManager
import com.tech.chat.chat.presenter.ChatPresenter

/** Claims the guide's greeting gift (the presenter's lastCustomMessage) once the user has replied. */
fun sendFemaleGuideGift(presenter: ChatPresenter) {
    val gift = presenter.lastCustomMessage?.gift ?: return
    GiftManager.addGiftAssets(presenter.userId, gift.giftID.toInt(), gift.id, presenter.friendType, GiftStatusCallback(presenter))
}
