package com.tech.chat.main.model

import org.greenrobot.eventbus.EventBus
import com.tech.chat.bean.CallConfigRequest
import com.tech.chat.bean.CallConfigResponse
import com.tech.chat.bean.MatchActionRequest
import com.tech.chat.bean.ProfileRequest
import com.tech.chat.bean.ReportRequest
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.bean.getWhoIsFriendPaidRequest
import com.tech.chat.db.UsersDatabase
import com.tech.chat.main.presenter.MessagePresenter
import com.tech.mvpframework.base.BaseModel
import com.tech.mvpframework.network.entity.BaseRequest
import com.tech.mvpframework.network.entity.BaseResponse

import app.capture.LogFile
import app.capture.Preference
import app.chat.api.ChatApi
import app.chat.db.UserConversationExt
import app.chat.db.UserPinned
import app.chat.db.UserRelationship
import app.chat.listener.subscribeBaseResponse
import app.chat.profile.fetch.UserProfileFetchCoroutine
import app.contract.CallModel
import app.core.chat.event.BlackListEvent
import app.event.bean.BlackListUpdateEvent
import app.network.RetrofitClient
import app.wallet.FriendManager
import app.wallet.UserInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import java.math.BigDecimal

import io.reactivex.Observable
class MessageModel(private val presenter: MessagePresenter) : BaseModel(), CallModel {

    /**
     * Falls back to 0 when no user id has been stored.
     */
    private  val userId: Int by Preference("USER_ID", 0)

    private val chatApi:ChatApi by lazy {
        RetrofitClient.createService(ChatApi::class.java)
    }

    fun getApi() = chatApi
    fun getPresenter() = presenter

    fun  getUserId8() = userId

    override fun clearCallRecord() {
        // Reads the database on the calling thread.
        val list = UsersDatabase.getInstance().userRelationshipDao().getAll()
        presenter.setRelations(list)
    }

    override fun resetCallState() {
        LogFile.logInfo("about_message_list","开始拉 我拉黑的")
        getApi().getMeCancelMatches(BaseRequest(),getUserId8()).subscribeBaseResponse(null,false,{
            LogFile.logInfo("about_message_list","获得我拉黑的${it?.size}")
            it?.run {
                getPresenter().setBlockedIds(this)
            }
        })
    }

    override fun onCallStateChanged(userPinned: UserPinned) {
        // The insert runs on IO and is not awaited, so the caller returns before the row is
        // written.
        GlobalScope.launch(Dispatchers.IO) {
            UsersDatabase.getInstance().userRelatedDao().insert(userPinned)
        }
    }

    override fun setFilterIds(ids: Array<Int>) {
        GlobalScope.launch(Dispatchers.IO) {
            val ucDao = UsersDatabase.getInstance().conversationExtDao()

            var all = ucDao.getCancelLikeMe()

            // Every row currently flagged is sorted here: ids still in the list stay flagged, the
            // rest are unflagged, so an empty ids array clears every flag.
            val hasList = ArrayList<UserRelationship>()
            val unhasList = ArrayList<UserRelationship>()
            all.forEach { one ->
                if (ids.contains(one.userId)) {
                    one.cancelLikeMe = true
                    hasList.add(one)
                } else {
                    one.cancelLikeMe = false
                    unhasList.add(one)
                }
            }

            // Rows already stored for the incoming ids, so the loop below can tell ids that need a
            // new row from ids whose stored row only needs the flag.
            val dbDatas = ucDao.getByUserIds(ids.toList())
            // 数据库中没有的新建，已有但尚未标记的补上标记
            ids.forEach { id ->
                if (!dbDatas.map { one-> one.userId }.contains(id)) {
                    // An id with no stored row gets a fresh row carrying only the id and the flag.
                    hasList.add(UserRelationship().also { one ->
                        one.userId = id
                        one.cancelLikeMe = true
                    })
                } else if (!hasList.map { one-> one.userId }.contains(id)) {
                    dbDatas.find { id == it.userId }?.let { fromDb ->
                        fromDb.cancelLikeMe = true
                        hasList.add(fromDb)
                    }
                }
            }

            LogFile.logInfo("about_message_list","将 拉黑我 的用户更新进数据库${
                hasList.map { it.userId }
            }")
            // Unflagged and flagged rows go into one batch so the stored flags match the server
            // list in a single write.
            val updates =ArrayList<UserRelationship>()
            updates.addAll(unhasList)
            updates.addAll(hasList)
            ucDao.insertAll(updates)
            // Posted only after the write, so listeners that reload from the database see the new
            // flags.
            EventBus.getDefault().post(BlackListEvent())
        }
    }

    override fun stopCall() {
        getApi().getUnreadAccessRecord(BaseRequest(),getUserId8()).subscribeBaseResponse(this,null,false,{
            it?.run {
                //更新通知 红点提示
                getPresenter().notifyUnreadCount(this.unread)
            }
        })

    }

    override fun releaseCall() {
        getApi().markAccessRecordsRead(BaseRequest(),getUserId8()).subscribeBaseResponse(this,null,false,{})
    }

    override fun getCallInfo(id:String): UserConversationExt{
        val dao = UsersDatabase.getInstance().userRelationshipDao()
        // With no stored row, a default with relationship 0 is returned without being saved.
        return dao.getById(id) ?: UserConversationExt(id, 0, BigDecimal(0.0), 0, null, 0, 0, null, null, 506)
    }

    /**
     * Reads the database on the calling thread; ids come from rows with cancelLikeMe set.
     */
    override fun getBlockedIds(): Array<Int> {
        LogFile.logInfo("about_message_list","开始从数据库拉 拉黑我 的缓存")
        return UsersDatabase.getInstance().conversationExtDao().getCancelLikeMe().map {
            it.userId
        }.toTypedArray()
    }

    override fun getSelectedIds(): Array<Int> {
        LogFile.logInfo("about_message_list","开始从数据库拉 我拉黑 的缓存")
        return UsersDatabase.getInstance().conversationExtDao().getMeCancelLike().map {
            it.userId
        }.toTypedArray()
    }

    override fun hideCallView() {
        GlobalScope.launch(Dispatchers.IO) {
            // The query runs on IO, while the presenter is called back on Main. A null result
            // skips the callback.
            val topList = suspendCoroutineUninterceptedOrReturn<List<UserPinned>?> { UsersDatabase.getInstance().userRelatedDao().getTopPinned(it) }
            topList?.run {
                launch(Dispatchers.Main) {
                    getPresenter().setTopUsers(this@run)
                }
            }
        }
    }

     override fun showCallView() {
        LogFile.logInfo("about_message_list","开始拉 拉黑“我”")
        //拉黑 我 的用户
        getApi().getCancelMeMatches(BaseRequest(),getUserId8()).subscribeBaseResponse(null,false,{
            LogFile.logInfo("about_message_list","获得拉黑我的${it?.size}")
            it?.run {
                getPresenter().setBlockedByIds(this)
            }
        })
    }

     override fun reportCall(userId: Int, type: Int, text: String, call_id: Int) {
        LogFile.logInfo("about_message_list","拉黑（举报）$userId")
        val reportRequest = ReportRequest(userId,type,
            text,call_id)
        getApi().submitReport(reportRequest,getUserId8()).subscribeBaseResponse(null,false,{
            LogFile.logInfo("about_message_list","拉黑（举报）成功")
        })
    }

     override fun getCallState(targetId:Int, callBack:(Int)->Unit){
         val targetInfo: UserShowInfo? = FriendManager.findUser(targetId.toString())
         // A cached paid_user_id of 0 counts as unknown and falls through to the network request.
         if (targetInfo != null && targetInfo.paid_user_id != 0) {
             callBack(targetInfo.paid_user_id)
         }else{
             // The request carries both the current user and the target.
             getApi().getFriendsPaid(
                 getWhoIsFriendPaidRequest(
                     listOf(getUserId8(), targetId)
                 ), getUserId8()
             ).subscribeBaseResponse(null,false,{
                 // Only a single-entry answer is used; any other size, or a null body, reports 0.
                 if (it?.size == 1) {
                     callBack(it[0].paidUserId)
                     LogFile.logInfo("about_chat","判断好友关系成功 发起方是 ${
                         it[0].paidUserId
                     } 自己${it[0].paidUserId == UserInfo.Companion.getInstance().getUserId8()}")
                     // The answer is cached, so the next call for this target skips the network.
                     FriendManager.setPaidUserId(targetId.toString(), it[0].paidUserId)
                 } else {
                     callBack(0)
                     LogFile.logInfo("about_chat","判断好友关系失败")
                 }
             },{ code, msg ->
                 LogFile.logInfo("about_chat","判断好友关系失败 $code $msg ")
                 callBack(0)
             })
         }
    }

    override fun setBlockedIds(ids: Array<Int>) {
        GlobalScope.launch(Dispatchers.IO) {
            val ucDao = UsersDatabase.getInstance().conversationExtDao()

            // Stored rows for the incoming ids are read before the flags below are changed.
            val dbDatas = ucDao.getByUserIds(ids.toList())
            var all = ucDao.getMeCancelLike()

            val hasList = ArrayList<UserRelationship>()
            val unhasList = ArrayList<UserRelationship>()
            // Same reconciliation as setFilterIds, applied to meLikeCancel.
            all.forEach { one ->
                if (ids.contains(one.userId)) {
                    one.meLikeCancel = true
                    hasList.add(one)
                } else {
                    one.meLikeCancel = false
                    unhasList.add(one)
                }
            }

            // 数据库中没有的新建，已有但尚未标记的补上标记
            ids.forEach { id ->
                if (!dbDatas.map { one-> one.userId }.contains(id)) {
                    hasList.add(UserRelationship().also { one ->
                        one.userId = id
                        one.meLikeCancel = true
                    })
                } else if (!hasList.map { one-> one.userId }.contains(id)) {
                    dbDatas.find { id == it.userId }?.let { fromDb ->
                        fromDb.meLikeCancel = true
                        hasList.add(fromDb)
                    }
                }
            }

            LogFile.logInfo("about_message_list","将 我拉黑 用户更新进数据库${
                hasList.map { it.userId }
            }")
            val updates =ArrayList<UserRelationship>()
            updates.addAll(unhasList)
            updates.addAll(hasList)
            ucDao.insertAll(updates)
            // Posted after the write completes, so listeners read the updated rows.
            EventBus.getDefault().post(BlackListUpdateEvent())
        }
    }

    override fun startCall(id:String,clearTime:Int){
        GlobalScope.launch(Dispatchers.IO) {
            //更新会话清除时间
            val dao = UsersDatabase.getInstance().userRelationshipDao()
            // A missing row is created. An existing row keeps its other fields and only clearTime
            // is replaced.
            val chatRalation = dao.getById(id)
                    ?: UserConversationExt(id, clearTime, null, 0, null, 0, 0, null, null, 508)
            chatRalation.clearTime = clearTime
            dao.insert(
                chatRalation
            )
       }
    }

    override fun checkCallPermission(targetId:Int,page:Int):Observable<BaseResponse<Boolean>>{
      return  getApi().actionMatch(MatchActionRequest(targetId, 5), page)
    }

    override fun startCallWithResult(aimId:String,callBack:(Boolean ,CallConfigResponse?)->Unit){
        getApi().getCallConfig(
            CallConfigRequest(aimId.toInt()),
            getUserId8()
        ).subscribeBaseResponse(this,null,false,{
            // A successful call with a null body is reported as failure.
            it?.run {
                callBack(true,this)
            } ?:callBack(false,null)
        },{ _, _ ->
            callBack(false,null)
        })

    }

    override fun checkCallPermissionAsync(targetId: Int,callBack:(Boolean)->Unit){
        getApi().getCallConfig(CallConfigRequest(targetId), getUserId8()).subscribeBaseResponse(null,false,{
            // A response without sameSexChat set to true reports false, while a failed request
            // reports true.
            if(it?.sameSexChat == true){
                callBack(true)
            }else{
                callBack(false)
            }
        }, { code, msg ->
            callBack(true)
        })
    }

    override fun startCallWithPreview(targetId: String,callback: (Boolean, Int, UserPreviewInfo?)->Unit){
        LogFile.logInfo("about_chat","开始拉对方好友资料判断是否想聊天")
        getApi().getUserProfile(
                //拉取用户资料
                ProfileRequest(userId = targetId.toInt()),
                getUserId8()
        ).subscribeBaseResponse(null, false, {

            if(it != null){
                // The caller gets the profile before it is stored, and the store runs on IO
                // without being awaited.
                callback(true,0,it)
                //将此用户存起来
                GlobalScope.launch(Dispatchers.IO, block = UserProfileFetchCoroutine(targetId, cloudDataList = arrayListOf(it)))
            }else{
                // Code 0 marks a null body; failures pass the server code instead.
                callback(false,0,null)
            }
        }, { code, msg ->
            callback(false,code,null)
        })
    }
}
