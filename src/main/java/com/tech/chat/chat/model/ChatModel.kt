/*
 * Serves a chat screen's data needs by issuing ChatApi requests and reading or writing the local
 * UsersDatabase, then passing results back through ChatPresenter callbacks. Each request goes
 * through subscribeBaseResponse, and its success or failure lambda either calls the presenter,
 * updates the wallet or backpack singletons, or only writes a log line. Local state lives in two
 * places: key-value UserRelated rows whose keys embed a time or target id, and per-peer
 * UserConversationExt rows holding heat and clear time. Writes usually run on GlobalScope with
 * Dispatchers.IO, while the matching reads run on the caller's thread, so a read right after a
 * write may still see the old value.
 */
package com.tech.chat.chat.model

import app.chat.api.ChatApi
import app.backpack.BackpackManager
import app.gift.send.GiftManager
import app.chat.listener.subscribeBaseResponse
import app.chat.userinfo.UserInfoLoader
import app.base.main.chat.contract.ChatDataSource
import app.chat.db.UserConversationExt
import app.chat.db.UserRelated
import app.image.scan.GsonHolder
import app.wallet.PriceManager
import app.wallet.ServerTimeSync
import app.wallet.UserInfo
import app.wallet.WalletManager
import app.network.RetrofitClient
import app.capture.LogFile
import app.capture.Preference
import app.util.ext.logDebugWithTag
import app.chat.db.UserConversationExtDaoImpl
import com.google.gson.reflect.TypeToken
import com.tech.chat.bean.AddAssetsRequest
import com.tech.chat.bean.CallConfigRequest
import com.tech.chat.bean.ConsumeItem
import com.tech.chat.bean.DeductAssetsRequest
import com.tech.chat.bean.DegreesRequest
import com.tech.chat.bean.DirectFriendRequest
import com.tech.chat.bean.DuplicateMessageRequest
import com.tech.chat.bean.FemaleTalkV2
import com.tech.chat.bean.GiftGivingRecordRequest
import com.tech.chat.bean.GiftGivingRecordVo
import com.tech.chat.bean.MatchActionRequest
import com.tech.chat.bean.MessageSpendV2
import com.tech.chat.bean.PayMessageListRequest
import com.tech.chat.bean.PayMessageReadRequest
import com.tech.chat.bean.ProfileRequest
import com.tech.chat.bean.ReplyData
import com.tech.chat.bean.ReportRequest
import com.tech.chat.bean.SendOrReplyRequest
import com.tech.chat.bean.UploadConversation
import com.tech.chat.bean.UploadConversationRequest
import com.tech.chat.bean.UserMomentRequest
import com.tech.chat.chat.presenter.ChatPresenter
import com.tech.chat.db.UsersDatabase
import com.tech.mvpframework.base.BaseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.math.BigDecimal
import kotlin.math.abs

/**
 * String ids are converted with toInt before any request is built, so a non-numeric id throws
 * NumberFormatException and no request is sent.
 */
class ChatModel(val presenter: ChatPresenter) : BaseModel(), ChatDataSource {

    /**
     * Read from Preference with default 0. checkDuplicate, deductChatCard and
     * uploadConversationEntrance pass UserInfo.Companion.getInstance().getUserId() instead.
     */
    val userId by Preference("USER_ID", 0)


    /**
     * Subclassing TypeToken keeps the ArrayList<String> type argument at runtime, so Gson in
     * getLoadingMessages builds a list of strings and not a raw list.
     */
    private class StringListType : TypeToken<ArrayList<String>>()

    /**
     * The Retrofit service is created on first use and then reused by every request this instance
     * makes.
     */
    val api: ChatApi by lazy { RetrofitClient.createService(ChatApi::class.java) }


    override fun checkDuplicate(message: String) {
        // Neither success nor failure reaches the presenter, because the success lambda is empty
        // and failFun is null.
        api.triggerDuplicateMessage(
            DuplicateMessageRequest(message), UserInfo.Companion.getInstance().getUserId()
        ).subscribeBaseResponse(showLoading = false , success = {

        }, failFun = null)
    }


    override fun getRelationship(targetId: String): Long {
        // The DAO lookup runs on the calling thread.
        val userConversationExt =
            (UsersDatabase.getInstance().userRelationshipDao() as UserConversationExtDaoImpl).getById(
                targetId
            )
        // Returns 0 when the peer has no row or its clearTime is null; otherwise it returns the
        // seconds value that clearHistory stored.
        return userConversationExt?.clearTime?.toLong() ?: 0
    }

    override fun loadUserMoments(id: String) {
        LogFile.logInfo("about_chat", "开始请求对方用户动态")
        val apiRequest =
            api.getMomentViews(UserMomentRequest(id.toInt(), null, 1), userId)
        // The presenter receives null on failure, so onMoment has to treat null as the failure
        // case.
        apiRequest.subscribeBaseResponse(
            this, null, false, {
                presenter.onMoment(it)
                LogFile.logInfo("about_chat", "请求对方用户动态成功");
            }, { _, _ ->
                presenter.onMoment(null)
                LogFile.logInfo("about_chat", "请求对方用户动态失败");
            }
        )
    }

    override fun loadUserInfo(id: String) {
        LogFile.logInfo("about_chat", "开始请求对方用户信息")
        val apiRequest = api.getUserProfile(ProfileRequest(id.toInt()), userId)
        apiRequest.subscribeBaseResponse(
            this, null, false, {
                // The first argument is 0 on success and the failure code otherwise.
                presenter.onUserPreview(0, it)
                LogFile.logInfo("about_chat", "拉取用户信息成功");
                // The coroutine runs on GlobalScope, so it is not cancelled when the screen goes
                // away, and it is skipped when the profile is null.
                GlobalScope.launch(Dispatchers.IO){
                    if (it != null) UserInfoLoader(this@ChatModel, it).loadUserInfo()
                }
            }, { i, s ->
                presenter.onUserPreview(i, null)
                LogFile.logInfo("about_chat", "拉取用户信息失败");
            }
        )
    }


    override fun addPoints(target: Int, count: Int) {
        LogFile.logInfo("about_chat", "响应方增加积分")
        // Only the target and count vary between calls; the local balance is not changed here, and
        // only refreshWallet runs on success.
        val apiRequest = api.addAssets(
            AddAssetsRequest(
                6,
                female = arrayListOf(
                    FemaleTalkV2(target, 0, count)
                )
            ), userId
        )
        apiRequest.subscribeBaseResponse(null, false, {
            LogFile.logInfo("about_chat", "响应方增加积分成功");
            WalletManager.Companion.getInstance().refreshWallet()
        }, { i, s ->
            LogFile.logInfo("about_chat", "i:$i  s:$s");
        })
    }

    override fun deductDiamond(target: Int, count: Int) {
        LogFile.logInfo("about_chat", "发起方扣钻石,数量:${count}")
        val apiRequest = api.deductAssets(
            DeductAssetsRequest(
                6,
                messageV2 = arrayListOf(
                   MessageSpendV2(target,1, count)
                )
            ), userId
        )
        apiRequest.subscribeBaseResponse(null, false, {
            LogFile.logInfo("about_chat", "发起方扣钻石成功");
            // Example: with count 10 and priceSend2 of 10, balance stays the same and only the
            // coin count drops by 10; with priceSend2 of 0, balance also drops by 10.
            // refreshWallet then reloads the values from the server.
            WalletManager.Companion.getInstance().addCoins(-count)
            WalletManager.Companion.getInstance().balance += (-count + PriceManager.getInstance().priceSend2)
            WalletManager.Companion.getInstance().refreshWallet()

        }, null)
    }

    override fun deductChatCard(target: Int, count: Int) {
        LogFile.logInfo("about_chat", "发起方扣聊天卡,数量:${count}")
        // Unlike deductDiamond, this uses the UserInfo user id rather than the Preference value.
        val apiRequest = api.deductAssets(
            DeductAssetsRequest(
               12,
               consumeItem = arrayListOf(
                   ConsumeItem(
                       "chat_card",count,target
                   )
               )
            ), UserInfo.Companion.getInstance().getUserId()
        )
        apiRequest.subscribeBaseResponse(null, false, {
            LogFile.logInfo("about_chat", "发起方扣聊天卡成功");
            // The used-prop tally gets -count and the stock gets count consumed locally first;
            // fetchProps then reloads the props from the server.
            BackpackManager.INSTANCE.addUsedProp("chat_card",-count)
            BackpackManager.INSTANCE.consumeProp("chat_card",count)
            BackpackManager.INSTANCE.fetchProps()

        }, null)
    }


    override fun uploadSendMsg(aimId: Int, ids: ArrayList<String>) {
        // An empty list returns before any log or request. The ids are copied into a new
        // ArrayList, so later changes to the caller's list do not alter the request body.
        if(ids.isEmpty())return
        LogFile.logInfo("about_chat", "上传发起方搭讪msg $ids")
        val apiRequest = api.sendOrReplyPayMessage(
            SendOrReplyRequest(
                list = arrayListOf(
                    ReplyData(
                        type = 0,
                        aimId,
                        ArrayList(ids)
                    )
                )
            ), userId
        )
        apiRequest.subscribeBaseResponse(null, null, false, {
            LogFile.logInfo("about_chat", "上传发起方搭讪msg $ids 成功");
        },{i, s ->
            LogFile.logInfo("about_chat", "上传发起方搭讪msg $ids 失败 $i $s");
        })
    }

    override fun uploadReplyMsg(aimId: Int, ids: ArrayList<String>) {
        if(ids.isEmpty())return
        LogFile.logInfo("about_chat", "上传响应方回复搭讪msg $ids")
        // This matches uploadSendMsg except that ReplyData type is 1 here and 0 there.
        val apiRequest = api.sendOrReplyPayMessage(
            SendOrReplyRequest(
                list = arrayListOf(
                    ReplyData(
                        type = 1,
                        aimId,
                        ArrayList(ids)
                    )
                )
            ), userId
        )
        apiRequest.subscribeBaseResponse(null, null, false, {
            LogFile.logInfo("about_chat", "上传响应方回复搭讪msg $ids 成功");
        },{i, s ->
            LogFile.logInfo("about_chat", "上传响应方回复搭讪msg $ids 失败 $i $s");
        })
    }

    override fun addDirectFriend(id: String , c: (Boolean) -> Unit) {
        val apiRequest =
            api.matchDirectFriend(DirectFriendRequest(id.toInt(), 0), userId)
        // The callback receives true on success and false on any failure, and the response body is
        // ignored.
        apiRequest.subscribeBaseResponse(this, null, false, {
            c(true)
        }, { i, s ->
            c(false)
        })
    }

    override fun loadGiftStatus(id: String) {
        LogFile.logInfo("about_chat", "开始请求于对方的礼物状态");
        val apiRequest =
            api.getGiftGivingRecords(GiftGivingRecordRequest(arrayListOf(id.toInt())), userId)
        apiRequest.subscribeBaseResponse(
            this, null, false, {
                // A null response calls no presenter method, and neither does a non-empty list
                // whose first recodes is null. Only the first element is read because the request
                // carries a single id.
                it?.let {
                    if(it.isNotEmpty()){
                        val list: List<GiftGivingRecordVo>? = it[0].recodes
                        list?.let {
                            presenter.onGiftRecordsLoaded(it)
                            LogFile.logInfo("about_chat", "拉礼物信息成功 数量为" + it.size );
                        }
                    }else{
                        presenter.onGiftRecordsLoaded(ArrayList())
                        LogFile.logInfo("about_chat", "拉礼物信息成功 数量为0" );
                    }
                }
            }, { i, s ->
                presenter.onGiftRecordsLoaded(ArrayList())
                LogFile.logInfo("about_chat", "拉礼物信息失败 $i  $s");
            }
        )

    }

    override fun loadReadPhotos(aimId: String) {
        LogFile.logInfo("about_chat", "开始拉取已读的照片，目标" + aimId);
        val apiRequest =
            api.listPayMessages(PayMessageListRequest(aimId.toInt(), userId), userId)
        apiRequest.subscribeBaseResponse(
            this, null, false, {
                LogFile.logInfo("about_chat", "开始拉取已读的照片，成功");
                // A null body and a failure both deliver an empty list, so the presenter gets
                // exactly one onPaidPhotosLoaded call per request.
                it?.let {
                    presenter.onPaidPhotosLoaded(it)
                }
                if (it == null) {
                    presenter.onPaidPhotosLoaded(ArrayList())
                }

            }, { i, s ->
                LogFile.logInfo("about_chat", "开始拉取已读的照片，失败" + i + s);
                presenter.onPaidPhotosLoaded(ArrayList())
            }
        )
    }
    override fun uploadReadMessage(msg: String, aimId: String, type: Int) {
        LogFile.logInfo("about_chat", "上传已读消息id" + msg);
        val apiRequest =
            api.readPayMessage(PayMessageReadRequest(msg, aimId.toInt(), userId), userId)
        apiRequest.subscribeBaseResponse(this, null, false, {
            // The notification is sent only after the server accepts the read: type 1 means a
            // photo and type 2 means a video, and any other type is only logged.
            if(type == 1){
                GiftManager.notifyPhotoViewed(aimId,msg)
            }else if(type == 2){
                GiftManager.notifyVideoViewed(aimId,msg)
            }

            LogFile.logInfo("about_chat", "上传已读消息id" + msg + ",成功");
        }, { i, s ->
            LogFile.logInfo("about_chat", "上传已读消息id" + msg + ",失败" + i + " " + s);
        })
    }

    override fun upDataMaleChat(count: Int, time: Int) {
        GlobalScope.launch(Dispatchers.IO){
            var userRelatedDao = UsersDatabase.getInstance().otherUserInfoDao()
            // Example: upDataMaleChat(3, 20) writes key "MaleChat_20" with value "3", and
            // getMaleChatCount(20) then returns 3, once the asynchronous insert has finished.
            var userRelated = UserRelated("MaleChat_$time", "$count")
            userRelatedDao.insert(userRelated)
        }
    }

    override fun getMaleChatCount(time: Int): Int {
        var userRelatedDao = UsersDatabase.getInstance().otherUserInfoDao()
        var list = userRelatedDao.findByKey("MaleChat_$time")
        // Returns 0 when no row exists, and throws if the stored value is not an integer string.
        return if(list.isEmpty())0 else list[0].value.toInt()
    }

    override fun upDataMaleChatCard(count: Int, time: Int) {
        GlobalScope.launch(Dispatchers.IO){
            var userRelatedDao = UsersDatabase.getInstance().otherUserInfoDao()
            // This follows the same key-value scheme as upDataMaleChat, with the prefix
            // "MaleChatCard_" so the two counters never share a row.
            var userRelated = UserRelated("MaleChatCard_$time", "$count")
            userRelatedDao.insert(userRelated)
        }
    }

    override fun getMaleChatCardCount(time: Int): Int {
        var userRelatedDao = UsersDatabase.getInstance().otherUserInfoDao()
        var list = userRelatedDao.findByKey("MaleChatCard_$time")
        return if(list.isEmpty())0 else list[0].value.toInt()
    }

    override fun blacklist(aimId: Int) {
        LogFile.logInfo("about_chat", "拉黑$aimId");
        val apiRequest =
            api.actionMatch(MatchActionRequest(aimId,5), userId)
        // The result is only logged, and a failure is not handled.
        apiRequest.subscribeBaseResponse(this, null, false, {
            LogFile.logInfo("about_chat", "拉黑结果：" + it);
        }, null)
    }

    override fun report(
        aimId: Int,
        category: Int,
        reason: String,
        position: Int
    ) {
        LogFile.logInfo("about_chat", "举报" + aimId);
        val reportRequest = ReportRequest(
            targetId = aimId,
            type = category,
            remark = reason,
            source = position
        )
        val apiRequest =
            api.submitReport(reportRequest, userId)
        apiRequest.subscribeBaseResponse(this, null, false, {
            LogFile.logInfo("about_chat", "举报结果：" + it);
        }, null)
    }
    override fun prepareHeat(targetId: String) {
        LogFile.logInfo("about_chat", "开始准备热度");
        var dao = UsersDatabase.getInstance().userRelationshipDao() as UserConversationExtDaoImpl
        // When no row exists, a fallback row with relationship 0 is used and is not saved. The
        // local heat is shown at once, before the network answer arrives.
        val localHeat = dao.getById(targetId)?:UserConversationExt(targetId, 0, BigDecimal(0.0), 0, null, 0, 0, null, null, 506)
        presenter.onHeatLoaded(localHeat.relationship)
        val apiRequest =
            api.getRelationDegrees(DegreesRequest(arrayListOf(targetId.toInt())), userId)
        apiRequest.subscribeBaseResponse(this, null, false, {
            it?.let {
                if(it.isNotEmpty()){
                    LogFile.logError("about_chat", "拉取热度成功 网络缓存:"+it[0].degree+" 本地缓存:"+localHeat.relationship +" (注意策略，那个大，选那个热度！)")
                    val netDegreeVo = it[0]
                    // The larger value wins. Example: network 5 and local 3 saves 5 and shows 5;
                    // network 2 and local 3 shows 3 with no write. A null or empty response calls
                    // no second onHeatLoaded, so the local value stays.
                    if(netDegreeVo.degree>=localHeat.relationship){
                        updateRelationShip(targetId,netDegreeVo.degree)
                        presenter.onHeatLoaded(netDegreeVo.degree)
                    }else{
                        presenter.onHeatLoaded(localHeat.relationship)
                    }

                }
            }
        }, { _, _ ->
            presenter.onHeatLoaded(localHeat.relationship)
        })
    }


    override fun loadingMessages(targetId: String,msg:List<String>) {
        var userRelatedDao = UsersDatabase.getInstance().otherUserInfoDao()
        // The target id makes the key unique per peer, so each peer has its own list that
        // overwrites the previous one.
        val key = "keyFemaleLoadingMeg_$targetId"
        val msgStringData = GsonHolder.gson.toJson(msg)
        LogFile.logInfo("about_chat", "响应loading消息缓存:$msgStringData" +" 目标：$key");
        var userRelated = UserRelated(key, msgStringData)
        // Unlike the counter writes, this insert runs synchronously on the calling thread.
        userRelatedDao.insert(userRelated)
    }
    override fun getLoadingMessages(targetId: String):ArrayList<String>{
        var userRelatedDao = UsersDatabase.getInstance().otherUserInfoDao()
        val key = "keyFemaleLoadingMeg_$targetId"
        var list = userRelatedDao.findByKey(key)
        if(!list.isEmpty()){
            var dataString = list[0].value
            val messages = GsonHolder.gson.fromJson<ArrayList<String>>(dataString,StringListType().type)
            LogFile.logInfo("about_chat", "拉到上响应退出时正在loading的消息id"+messages+" 目标：${key}");
            // Gson can return null, for example when the stored text is the JSON "null"; an empty
            // list is returned in that case.
            return messages ?:ArrayList()
        }
        return ArrayList()
    }

    override fun updateRelationShip(targetId: String, relationship: BigDecimal) {
        GlobalScope.launch(Dispatchers.IO){
            var dao = UsersDatabase.getInstance().userRelationshipDao() as UserConversationExtDaoImpl
            // Only relationship is changed on an existing row, and the other fields are written
            // back as they were. A new row starts with the given value.
            val localHeat = dao.getById(targetId)?:UserConversationExt(targetId, 0, relationship, 0, null, 0, 0, null, null, 506)
            localHeat.relationship = relationship
            dao.insert(localHeat)
        }
    }

    override fun uploadConversationCount(count: Int) {
        LogFile.logInfo("about_chat", "上传会话数 目标${count}");
        val apiRequest =
            api.uploadConversation(UploadConversation(count), userId)
        apiRequest.subscribeBaseResponse(this, null, false, {
            LogFile.logInfo("about_chat", "上传会话数 目标${count}成功");
        }, { i, s ->
            LogFile.logInfo("about_chat", "上传会话数 目标${count}失败 $i $s");
        })
    }

    override fun syncCallConfig(aimId: String,callBack:()->Unit) {
        val apiRequest =
            api.getCallConfig(CallConfigRequest(aimId.toInt()), userId)
        apiRequest.subscribeBaseResponse(this, null, false, { response ->
            LogFile.logInfo("about_chat", "同步语音视频开关和价格成功 ${response?.voiceCallOpen}  ${response?.videoCallOpen} ${response?.voicePrice} ${response?.videoPrice}");
            if (response != null) {
                // When the server omits a price, the absolute value of the matching PriceManager
                // price is used instead.
                presenter.onCallSettings(response.voiceCallOpen,response.videoCallOpen,response.voicePrice?.amount ?:abs(PriceManager.getInstance().priceAudio2),response.videoPrice?.amount ?:abs(PriceManager.getInstance().priceVideo2))
            }
            callBack()
        }, { i, s ->
            LogFile.logInfo("about_chat", "同步语音视频开关和价格失败 $i $s");
            // On failure both calls are reported as off and the local prices are used. callBack
            // runs after the presenter update in both paths.
            presenter.onCallSettings(false,false,abs(PriceManager.getInstance().priceAudio2),abs(PriceManager.getInstance().priceVideo2))
            callBack()
        })

    }
    override fun callConfig(targetId: Int,callBack: (Boolean) -> Unit){
        api.getCallConfig(CallConfigRequest(targetId), userId).subscribeBaseResponse(showLoading = false, success = {
            callBack(it?.sameSexChat ?: false)
        }, failFun = {i, s ->
            callBack(true)
        })
    }
    override fun uploadConversationEntrance(targetId: Int,entrance:String) {
        logDebugWithTag("about_chat","开始记录用户会话创建入口，入口：${entrance} 目标：${targetId}")
        // An unknown entrance string maps to 0, the same value as FROM_DETAILS.
        val entranceValue = when(entrance){
            "FROM_MATCH" -> 3
            "FROM_SPEED" -> 1
            "FROM_RANK" -> 2
            "FROM_MOMENT" -> 4
            "FROM_MOMENT_DIRECT" -> 5
            "FROM_WHO_LIKE_ME" -> 6
            "FROM_WHO_SEE_ME" -> 7
            "FROM_DETAILS" -> 0
            else -> 0
        }
        val apiRequest =
            api.uploadConversationEntrance(UploadConversationRequest(targetId,entranceValue), UserInfo.Companion.getInstance().getUserId())
        apiRequest.subscribeBaseResponse(this, null, false, {
        }, null)
    }


    override fun checkRelation(targetId: String, callBack: () -> Unit) {
        // prepareHeat only starts the request, so callBack runs before the network heat result
        // arrives.
        prepareHeat(targetId)
        callBack()
    }

    /**
     * The clear time is kept in seconds on the peer's row, as the messages tab keeps a conversation cleared
     * there (MessageModel.startCall): the history (getRelationship) and the tab leave out what came before it.
     */
    override fun clearHistory(targetId: String) {
        // The in-memory lists and deleteTime are updated right away, and the database write
        // follows asynchronously.
        presenter.messages.clear()
        presenter.historyMessages.clear()
        // Converts milliseconds to seconds with integer division; for example, 1234567890 ms
        // becomes 1234567.
        val clearTime = (ServerTimeSync.getInstance().currentServerTime() / 1000).toInt()
        presenter.deleteTime = clearTime.toLong()
        GlobalScope.launch(Dispatchers.IO) {
            val dao = UsersDatabase.getInstance().userRelationshipDao() as UserConversationExtDaoImpl
            // When the peer has no row yet, a new one is created that already holds the clear
            // time.
            val row = dao.getById(targetId) ?: UserConversationExt(targetId, clearTime, null, 0, null, 0, 0, null, null, 508)
            row.clearTime = clearTime
            dao.insert(row)
        }
    }

    override fun clearConversation(targetId: String) {
        // This re-renders the presenter's current message list with false as the second argument
        // and clears nothing itself.
        presenter.getView()?.setMessages(presenter.messages, false)
    }
}
