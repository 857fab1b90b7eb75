/*
 * Lists the actions the chat screen can ask of its presenter: loading history and gift records,
 * sending text, media and gifts, call prices and switches, and opening other screens from a
 * Context or Activity. Gift actions report through a GiftManager.GiftCallback, which may be null.
 * Checks such as checkRelation and likeIfNeeded take a lambda instead of returning a value.
 */
package app.base.main.chat.contract

import android.app.Activity
import android.content.Context
import android.view.View
import app.gift.send.GiftManager
import com.tech.chat.bean.GiftVo
import com.tech.chat.chat.presenter.ChatPresenter.GiftAcceptCallback
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.IMMessage

/**
 * What the chat screen asks of its presenter (ChatPresenter implements it).
 */
interface ChatPresenterApi {
    fun removeConversation()
    fun onExit()
    fun videoCallPrice(): Float
    fun isVideoCallEnabled(): Boolean
    fun loadFirstHistory()
    /**
     * receiveGift, verifyGift, verifyGuideGift and AcceptGiftCallback each call this after a
     * gift's state may have changed, so the gift records are refreshed through it on all of those
     * paths.
     */
    fun loadGiftRecords()
    fun voiceCallPrice(): Float
    fun checkCanSend(): Boolean
    fun isVoiceCallEnabled(): Boolean
    fun clearChat()
    fun loadHeat()
    fun recordVideo(isPrivate: Boolean)
    fun setTarget(id: String?)
    fun takePhoto(isPrivate: Boolean)
    fun enablePointsSystem(enabled: Boolean)
    fun updateLiveFriend(live: Boolean)
    fun historyList(): ArrayList<IMMessage>
    fun loadCallSettings()
    /**
     * AcceptGiftCallback takes this same callback type and calls onAccept with true only for
     * status 1; a gift that was already claimed (status 4) is still marked received, but reports
     * false.
     */
    fun acceptGift(message: CustomMessage, callBack: GiftAcceptCallback)
    fun openFeedback(context: Context)
    fun saveHeat()
    fun openPermissionSettings(context: Context)
    fun setSource(from: String)
    fun loadAdvertisements()
    fun openHelp(context: Context)
    fun loadUserPreview()
    fun loadMoreHistory()
    fun openDatingStrategy(context: Context)
    fun pickAlbum(isPrivate: Boolean)
    fun openUserDetail(activity: Activity, view: View?)
    fun openUserMoment(activity: Activity)
    fun openBalance()
    fun sendGift(gift: GiftVo, count: Int, callback: GiftManager.GiftCallback?)
    fun openVip(context: Context, source: Int)
    fun checkRelation(callBack: () -> Unit)
    fun setRecommendFlags(recommend: Boolean, autoSend: Boolean)
    fun likeIfNeeded(callBack: () -> Unit)
    fun sendMessage(type: Int, message: Any)
    fun resendMessage(message: IMMessage)
    fun sendPrivateMedia(isPrivate: Boolean, paid: Boolean, giftId: Int, sum: Int)
    fun markPhotoRead(msgId: String, type: Int)
    fun openMyDetail(activity: Activity, view: View?)
    fun reportTask(taskCode: String, time: Long)
    fun openRecharge(context: Context, source: Int, payFirst: Boolean, amount: Float)
    fun sendBackpackGift(gift: GiftVo, count: Int, callback: GiftManager.GiftCallback?)
    fun requestGift(giftId: Int, count: Int, callback: GiftManager.GiftCallback?)
    fun replyGift(message: CustomMessage)
    fun reportUser(reason: Int, content: String, type: Int)
    fun checkSameGender(callBack: (Boolean) -> Unit)
}
