/*
 * Declares the model side of the chat screen: server calls about one peer, plus local counters and
 * cached messages kept per peer. Some methods name peers by String ids and others by Int ids, so
 * callers convert between the two. Results come back either as return values or through the Kotlin
 * lambdas passed in.
 */
package app.base.main.chat.contract

import app.login.Presenter
import java.math.BigDecimal

/**
 * The chat screen's data: the backend calls and the per-peer records ChatPresenter reaches through
 * getModel() (ChatModel implements it).
 */
interface ChatDataSource : Presenter {
    fun checkDuplicate(message: String)
    fun getRelationship(targetId: String): Long
    fun loadUserMoments(id: String)
    fun loadUserInfo(id: String)
    fun addPoints(target: Int, count: Int)
    fun deductDiamond(target: Int, count: Int)
    fun deductChatCard(target: Int, count: Int)
    fun uploadSendMsg(aimId: Int, ids: ArrayList<String>)
    fun uploadReplyMsg(aimId: Int, ids: ArrayList<String>)
    fun addDirectFriend(id: String , c: (Boolean) -> Unit)
    fun loadGiftStatus(id: String)
    fun loadReadPhotos(aimId: String)
    fun uploadReadMessage(msg: String, aimId: String, type: Int)
    /**
     * Paired with getMaleChatCount below, and for cards with upDataMaleChatCard and
     * getMaleChatCardCount; each of these calls takes a time value alongside the count.
     */
    fun upDataMaleChat(count: Int, time: Int)
    fun getMaleChatCount(time: Int): Int
    fun upDataMaleChatCard(count: Int, time: Int)
    fun getMaleChatCardCount(time: Int): Int
    fun blacklist(aimId: Int)
    fun report( aimId: Int, category: Int, reason: String, position: Int )
    fun prepareHeat(targetId: String)
    fun loadingMessages(targetId: String,msg:List<String>)
    fun getLoadingMessages(targetId: String):ArrayList<String>
    fun updateRelationShip(targetId: String, relationship: BigDecimal)
    fun uploadConversationCount(count: Int)
    fun syncCallConfig(aimId: String,callBack:()->Unit)
    fun callConfig(targetId: Int,callBack: (Boolean) -> Unit)
    fun uploadConversationEntrance(targetId: Int,entrance:String)
    fun checkRelation(targetId: String, callBack: () -> Unit)
    fun clearConversation(targetId: String)
    fun clearHistory(targetId: String)
}
