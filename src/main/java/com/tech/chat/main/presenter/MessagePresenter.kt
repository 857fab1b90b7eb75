/*
 * Presents the chat conversation list and starts calls from it. Conversations are fetched from the
 * IM conversation manager in pages of 50 and merged with relation data, pinned users, both block
 * lists and a persisted snapshot. Most mutators then end in refreshConversations, the single
 * pipeline that filters, sorts, de-duplicates and counts the list, then pushes it to the view.
 * That pipeline does nothing while a search is active. Call setup runs payOrder → (same-gender
 * check) → checkCallConfig → permission request → one of the permission callbacks, each step
 * driven by a model callback.
 */
package com.tech.chat.main.presenter

import android.Manifest
import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.nearby.chat.social.online.R
import com.tech.chat.bean.CallConfigResponse
import com.tech.chat.bean.GetAdvertisementRequest
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.bean.DataMapperKt
import com.tech.chat.bean.AdsResponse
import com.tech.chat.db.UsersDatabase
import com.tech.chat.main.model.MessageModel
import com.tech.im.conversation.bean.Conversation
import com.tech.im.conversation.bean.ConversationResult
import com.tech.im.message.bean.CustomMessage
import com.tech.im.message.bean.TextMessage
import com.tech.mvpframework.base.BaseActivity
import com.tech.mvpframework.base.BaseApplication
import com.tech.mvpframework.base.BasePresenter
import com.tech.mvpframework.dialog.SingleCommonDialog
import app.util.ext.logDebugWithTag
import app.util.ext.trackInsert104
import app.capture.LogFile
import app.capture.Preference
import app.network.RetrofitClient
import net.network.NetworkUtils
import app.ui.dialog2.PermissionHelper
import app.im.callback.MessageCallbacks.ValueCallback2
import app.im.ImManager
import im.message.manager.MessageManager
import app.im.conversation.ConversationManager
import app.chat.api.ChatApi
import app.call.AgoreCallManager
import app.call.CallSettingsManager
import app.chat.db.UserConversationExt
import app.chat.db.UserPinned
import app.chat.db.UserPreference
import app.chat.db.OtherUserInfo
import app.contract.CallModel
import app.contract.ConversationPresenter
import app.contract.UserListView
import app.chat.main.ConversationComparator
import app.chat.main.OnlineUserFilter
import app.chat.main.MessagePermissionListener
import app.image.scan.ThreadManager
import app.track.BaseTrackData
import app.wallet.FriendManager
import app.wallet.ServerTimeSync
import app.wallet.UserInfo
import app.chat.listener.FriendChatHelper
import app.chat.listener.showToast
import app.chat.listener.subscribeBaseResponse
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.regex.Pattern

/**
 * Several ConversationPresenter overrides do something unrelated to their names: setSubtitle
 * searches, copyText switches the tab, setTitle clears unread counts, addConversation clears a
 * chat and showToast checks call permission. Go by each body.
 */
class MessagePresenter : BasePresenter<UserListView, CallModel>(),
    ConversationPresenter {
    /**
     * The last search key. setSubtitle returns early when the same key arrives again.
     */
    private var searchRule: String = ""

    /**
     * Guards loadMore against overlapping paging runs. It is cleared only when fetchConversations
     * gets an error or the last page.
     */
    private var loading = false

    /**
     * Paging cursor passed to getConversationList. At 0, the first non-empty page replaces the
     * whole list.
     */
    private var nextSeq: Long = 0

    /**
     * Set when the IM server reports the last page. Most refreshes pass it as the append flag of
     * showConversations.
     */
    private var finished = false


    /**
     * Working list shown by the view. refreshConversations edits it in place and finally swaps in
     * a new instance, so references held across a refresh go stale.
     */
    @JvmField var conversations: java.util.ArrayList<Conversation> = java.util.ArrayList()
    private val userId: Int by Preference("USER_ID", 0)
    /**
     * Persisted snapshot. It is loaded in attachView and whenever the working list is empty, and
     * rewritten only at the end of refreshConversations.
     */
    private var savedConversationList: Array<Conversation> by UserPreference("keyUserConversation", arrayOf<Conversation>())
    /**
     * Tab-filtered copy that serves only as the search source in setSubtitle.
     */
    private val filteredConversations: java.util.ArrayList<Conversation> = java.util.ArrayList()
    /**
     * Per-user relation data. refreshConversations copies it onto matching conversations;
     * addConversation, showDialog and showAlert add or update entries.
     */
    private var relations: java.util.ArrayList<UserConversationExt> = java.util.ArrayList()
    /**
     * Pinned users. refreshConversations derives each conversation's top flag from this list.
     */
    private var topUsers: java.util.ArrayList<UserPinned> = java.util.ArrayList()
    /**
     * Users who blocked this user. It stays null until the first refresh loads it from the model,
     * and null differs from empty (see removeConversation).
     */
    private var blockedByIds: Array<Int>? = null
    /**
     * Users this user blocked. It is loaded lazily like blockedByIds.
     */
    private var blockedIds: Array<Int>? = null

    /**
     * While true, refreshConversations returns immediately so that search results on screen are
     * not overwritten.
     */
    private var searching = false

    init {
        BigDecimal(0.5)
    }

    var shouldShowPresetDialog: Boolean by UserPreference("keyBeautyPresetDialog", true)
    /**
     * Selects the filter in filterConversations. A value it does not know yields an empty list,
     * and the snapshot is saved only for "list_type_all".
     */
    private var listType: String = "list_type_all"
    /**
     * Set only by loadLostMatches. showLoading uses isInitialized to tell whether lost matches
     * have already been merged once.
     */
    private lateinit var matchUserList: ArrayList<UserShowInfo>

    override fun createModel(): CallModel = MessageModel(this)

    override fun refreshList() {
        getModel()?.hideCallView()
    }

    override fun clearAll() {
        // If the model is gone this stores null, and refreshConversations then reloads it or falls
        // back to an empty array.
        blockedIds = getModel()?.getSelectedIds()
        refreshConversations(this.finished)
    }

    /**
     * Shows what is already in memory at once, then re-fetches every page from the start on a
     * worker thread.
     */
    override fun loadMore() {
        if (loading) {
            return
        }

        loading = true

        LogFile.logInfo("about_message_list", "获得列表信息")
        // Renders the current list, or the saved snapshot if it is empty, with append=true before
        // any network result arrives.
        refreshConversations(true)

        // 后台获得会话列表，并通过回调获得会话信息
        ThreadManager.getInstance().execute {
            nextSeq = 0
            finished = false
            fetchConversations()
        }
    }

    /**
     * Blocks a user: drops their conversation, adds the id to blockedIds, informs the model and
     * FriendManager, then refreshes. A non-numeric id such as "customer_service" makes parseInt
     * throw.
     */
    override fun removeConversation(conversationId: String) {
        LogFile.logInfo("about_message_list", "拉黑（数据操作）")
        AgoreCallManager.getInstance().onPeerLeft(conversationId)

        val findLast = conversations.find { it.userID == conversationId }
        findLast?.let {
            conversations.remove(findLast)
        }
        val blockedId = Integer.parseInt(conversationId)
        // plusElement builds a new array. While blockedIds is still null, the id is not stored
        // locally here.
        val newBlock = blockedIds?.plusElement(blockedId)
        if (newBlock != null) {
            blockedIds = newBlock
            getModel()?.setBlockedIds(blockedIds!!)
        }
        FriendManager.removeUser(conversationId.toInt())

        refreshConversations(this.finished)
    }

    /**
     * Replaces the list of users this user blocked, pushes it to the model and refreshes.
     */
    fun setBlockedIds(ids: Array<Int>) {
        blockedIds = ids
        getModel()?.setBlockedIds(blockedIds!!)
        refreshConversations(this.finished)
    }

    /**
     * Seeds the list from the snapshot so the view has content before any fetch. Duplicates this
     * creates are later collapsed by the userID de-duplication in refreshConversations.
     */
    override fun attachView(view: UserListView) {
        super.attachView(view)
        conversations.addAll(savedConversationList)
    }


    override fun dismissDialog() {
        getModel()?.releaseCall()
    }

    /**
     * Despite the name, this fetches app advertisements and shows them only when the response list
     * is non-empty.
     */
    override fun markRead() {
        val appAdvertisements = RetrofitClient
            .createService(ChatApi::class.java)
            .getAppAdvertisements(
                GetAdvertisementRequest(
                    2
                ),
                UserInfo.Companion.getInstance().getUserId20()
            )
        appAdvertisements.subscribeBaseResponse(
            getView(),
            false,
            { data: List<AdsResponse>? ->
                if (!data.isNullOrEmpty()) {
                    getView()?.showAds(data)
                }
            },
            null
        )
    }

    /**
     * Search by display name. Each space-separated key is matched case-insensitively against
     * showName, and the union is shown with append=true. Example: "an li" keeps every name
     * containing "an", then adds those containing "li" that are not already in. Two spaces in a
     * row produce an empty key, and contains("") matches every named conversation.
     */
    override fun setSubtitle(key: String) {

        if (key == searchRule) {
            return
        }
        searchRule = key

        // The search source is rebuilt from the current tab before branching, so results respect
        // the active filter.
        filteredConversations.clear()
        filteredConversations.addAll(filterConversations(conversations))
        // A blank key ends search mode and triggers a full refresh.
        if (key.trim().isEmpty()) {
            searching = false
            refreshConversations(this.finished)
        } else {
            searching = true
            val searchKeys = key.trim().split(" ")
            val temp: java.util.ArrayList<Conversation> = ArrayList()
            val finalConversations: java.util.ArrayList<Conversation> = ArrayList()
            searchKeys.forEach { searchKey ->
                temp.addAll(filteredConversations.filter {
                    it.showName?.lowercase(Locale.getDefault())?.contains(
                        searchKey.lowercase(Locale.getDefault()))==true

                })
            }
            // LinkedHashSet removes conversations matched by several keys and keeps their
            // first-match order.
            finalConversations.addAll(LinkedHashSet(temp).toList())

            getView()?.showConversations(finalConversations, true)
        }
    }

    /**
     * Both branches clear the call record first. Once lost matches have been merged, they are
     * merged again instead of doing a plain refresh.
     */
    override fun showLoading() {
        if (this::matchUserList.isInitialized) {
            logDebugWithTag("about_message_list", "matchUserList数据返回，重新刷新列表")
            getModel()?.clearCallRecord()
            loadLostMatches()
        } else {
            getModel()?.clearCallRecord()
            refreshConversations(true)
        }
    }

    override fun clearCache() {
        getModel()?.stopCall()
    }

    override fun showEmpty() {
        getModel()?.resetCallState()
    }

    override fun hideLoading() {
        getModel()?.showCallView()
    }

    fun setFinished(finish: Boolean) {
        this.finished = finish
    }

    fun setNextSeq(nextSeq: Long) {
        this.nextSeq = nextSeq
    }

    /**
     * Replaces the relation data without refreshing. It takes effect on the next
     * refreshConversations.
     */
    fun setRelations(userRelationList: List<UserConversationExt>) {
        relations.clear()
        relations.addAll(userRelationList)
    }

    /**
     * The cast needs the caller to pass a java.util.ArrayList; any other List throws
     * ClassCastException. The list is stored by reference, so setMuted later changes the caller's
     * list.
     */
    fun setTopUsers(userTopList: List<UserPinned>) {
        LogFile.logInfo(
            "about_message_list",
            "拉取用于置顶用户${userTopList.size}"
        )
        this.topUsers = userTopList as java.util.ArrayList<UserPinned>
        refreshConversations(this.finished)
    }

    /**
     * Despite the name, this tells the call manager the peer left, then asks the model to check
     * call permission between the target and the own user id, ignoring the result. toInt throws on
     * non-numeric ids.
     */
    override fun showToast(userId: String) {
        AgoreCallManager.getInstance().onPeerLeft(userId)
        val model = getModel()
        if (model != null) {
            val checkCallPermission =
                model.checkCallPermission(userId.toInt(), this.userId)
            checkCallPermission?.subscribeBaseResponse(
                getModel(), getView(), false,
                IgnoreResultCallback
            )
        }
    }

    fun getNextSeq(): Long {
        return nextSeq
    }

    /**
     * Forwards the unread count to the view's setSelectedIndex.
     */
    fun notifyUnreadCount(count: Int) {
        getView()?.setSelectedIndex(count)
    }

    fun isFinished(): Boolean {
        return finished
    }


    /**
     * Recursive paging. Each success appends a page of up to 50 items and, unless the server
     * reports the end, requests the next page from the new cursor. On the last page it clears
     * loading and the call record, then merges lost matches, which performs the refresh.
     */
    private fun fetchConversations() {
        val imManager = ImManager.conversationManager
        val conversationListener: ValueCallback2<ConversationResult> = object : ValueCallback2<ConversationResult> {
            override fun onError(errCode: Int, errMsg: String) {
                LogFile.logInfo("about_message_list", "获取列表信息失败！错误码:$errCode,错误信息：$errMsg")
                loading = false
            }

            override fun onSuccess(t: ConversationResult) {
                val result = t
                LogFile.logInfo(
                    "about_message_list",
                    "获取列表信息：是否是结束：" + result.isFinshed + ",下一个：" + result.nextSeq + ",拉取多少条：" + result.counversationList.size
                )

                // Only the first page clears, and only when it has items. An empty first page
                // leaves the cached or snapshot entries in place. Example: cursor 0 with 50
                // results clears, then adds 50, and the next page appends.
                if (0L == getNextSeq() && result.counversationList.isNotEmpty()) {
                    conversations.clear()
                }

                setNextSeq(result.nextSeq)
                setFinished(result.isFinshed)
                // The cast requires the SDK list to be a java.util.ArrayList.
                conversations.addAll(result.counversationList as java.util.ArrayList<Conversation>)

                if(isFinished()){
                    loading = false
                    getModel()?.clearCallRecord()
                    loadLostMatches()
                }else{
                    fetchConversations()
                }
            }
        }
        (imManager as ConversationManager).getConversationList(getNextSeq(), 50, conversationListener)
    }

    /**
     * Copies the user's match list, removes entries the OnlineUserFilter predicate accepts, turns
     * the rest into conversations and appends those with lastClearTime 0. A user who already has a
     * conversation is left with a single entry after de-duplication: whichever sorts first.
     */
    private fun loadLostMatches() {
        // clone gives a shallow copy, so removeAll does not change the list held by UserInfo.
        matchUserList = UserInfo.Companion.getInstance().getUserShowInfos().clone() as java.util.ArrayList<UserShowInfo>
        matchUserList.removeAll(OnlineUserFilter(this@MessagePresenter) as (UserShowInfo) -> Boolean)
        logDebugWithTag("about_message_list","丢失配对用户：$matchUserList")
        val samples = matchUserList.map { user -> DataMapperKt.map2Conversation(user) }
        conversations.addAll(samples.filter { it.lastClearTime ==0  })
        refreshConversations(true)
    }

    /**
     * Quick video entry point. It is blocked while in a call. With network and a connected IM it
     * requests mic, camera and storage through MessagePermissionListener; otherwise it shows a
     * network error.
     */
    override fun openChat(context: Context) {

        if (AgoreCallManager.getInstance().isInRoom) {
            Toast.makeText(context, "You are on a call", Toast.LENGTH_SHORT).show()
            return
        }
        BaseTrackData().apply {
            operateCode = "c000_quickvideo_cc"
            // Gender is reported shifted by one, e.g. gender 0 is sent as "1".
            statisticsObj = (UserInfo.Companion.getInstance().getGender() + 1).toString()
        }.let { trackInsert104(it) }
        if (NetworkUtils.isNetworkAvailable(context) && app.wallet.ImManager.companion.getInstance().isImConnected()) {
            val id = ArrayList<String>()
            val permissionList = ArrayList<String>()
            permissionList.add(Manifest.permission.RECORD_AUDIO)
            permissionList.add(Manifest.permission.CAMERA)
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            PermissionHelper.requestPermissions(
                context, permissionList,
                id,
                MessagePermissionListener(this, context, permissionList)
            )
        } else {
            getView()?.showNetworkError()
        }
        // Runs in both network branches, so the quickvideo_male events fire for gender 0 even when
        // no permission request was made.
        UserInfo.Companion.getInstance().getGender().apply {
            if (this == 0) {
                BaseTrackData().apply {
                    operateCode = "c000_quickvideo_male"
                }.let { trackInsert104(it) }
                AppsFlyerLib.getInstance().trackEvent(context, "quickvideo_male", null)
                FirebaseAnalytics.getInstance(BaseApplication.getInstance()).logEvent("quickvideo_male", null)
            }
        }

    }

    /**
     * Starts a voice call (type 0) or a video call (any other type). The steps are: tracking,
     * network/IM check, in-call check, then target gender from the local database or the model.
     * Same-gender targets go through checkSameGenderMessaging before checkCallConfig.
     */
    override fun payOrder(
        context: Context,
        userId: String,
        rel: BigDecimal,
        type: Int,
        name: String,
        faceUri: String
    ) {
        BaseTrackData().apply {

            if(type==0){
                operateCode = "t000_chat_call_voice"
            }else{
                operateCode = "t000_chat_call_video"
            }
            statisticsObj = (UserInfo.Companion.getInstance().getGender() + 1).toString()
        }.let { trackInsert104(it) }
        if (!NetworkUtils.isNetworkAvailable(context) || !app.wallet.ImManager.companion.getInstance().isImConnected()) {
            getView()?.showNetworkError()
            return
        }
        if (AgoreCallManager.getInstance().isInRoom) {
            getView()?.showToast(R.string.chat_agore_in_call)
            return
        }
        getView()?.showLoading()
        val dao = UsersDatabase.getInstance().userDao()
        //通过userId获取用户信息
        val userId0 = userId.toInt()
        val userInfo: List<OtherUserInfo> = dao.getByUserId(userId0)

        if(userInfo.isNotEmpty()){
            // Only the first cached row is used.
            val targetGender = userInfo[0].gender
            //本地存储的性别与自己相同时检查同性消息
            if (targetGender == UserInfo.Companion.getInstance().getGender()) {
                checkSameGenderMessaging(context, userId, rel, type, name, faceUri, targetGender)
            } else {
                checkCallConfig(context, userId, rel, type, name, faceUri, targetGender)
            }
        }else {
            //本地没有则请求接口
            getModel()?.startCallWithPreview(
                userId,
                { callPermission: Boolean, code: Int, targetProfile: UserPreviewInfo? ->
                    if (callPermission) {
                        // A null profile compares unequal to the own gender, so it goes to
                        // checkCallConfig with gender 0.
                        if (targetProfile?.gender == UserInfo.Companion.getInstance().getGender()) {
                            // A missing gender becomes 0.
                            val b = if (targetProfile?.gender!=null) targetProfile.gender!!.toInt() else 0
                            checkSameGenderMessaging(context, userId, rel, type, name, faceUri, b)
                        } else {
                            val a = if (targetProfile?.gender!=null) targetProfile.gender!!.toInt() else 0
                            checkCallConfig(context, userId, rel, type, name, faceUri, a)
                        }
                    } else {
                        getView()?.hideLoading()
                        getView()?.showNetworkError()
                    }
                }
            )
        }

    }


    /**
     * Gets the target's call config. The first flag gates both call types. Type 0 then needs
     * response.voiceCallOpen and any other type needs videoCallOpen; only then does getCallState
     * run, followed by the permission request. Example: type 1, videoCallOpen false, targetGender
     * 1 gives "She's turned off Live Chat." and hides loading.
     */
    private fun checkCallConfig(
        context: Context,
        userId: String,
        rel: BigDecimal,
        type: Int,
        name: String,
        faceUri: String,
        targetGender: Int
    ) {

        getModel()?.startCallWithResult(userId) { voiceCallOpen: Boolean, response: CallConfigResponse? ->
            if (voiceCallOpen){
                // 支持语音
                if (type == 0) {
                    if (response != null && response.voiceCallOpen) {
                        getModel()?.getCallState(userId.toInt()) {
                            requestAudioPermission(context, userId, faceUri, name)
                        }
                    } else {
                        // Gender 0 selects "He"; any other value selects "She".
                        if (targetGender == 0) {
                            getView()?.showToast("He's turned off Live Chat.")
                        } else {
                            getView()?.showToast("She's turned off Live Chat.")
                        }
                        getView()?.hideLoading()
                    }

                } else {
                    // 支持视频
                    if (response != null && response.videoCallOpen) {
                        getModel()?.getCallState(userId.toInt()) {
                            requestAudioVideoPermission(context, userId, faceUri, name)
                        }
                    } else {
                        if (targetGender == 0) {
                            getView()?.showToast("He's turned off Live Chat.")
                        } else {
                            getView()?.showToast("She's turned off Live Chat.")
                        }
                        getView()?.hideLoading()
                    }
                }

            } else {
                // The config is closed or unavailable: loading is hidden without a message.
                getView()?.hideLoading()
            }
        }

    }

    /**
     * 同性消息
     */
    private fun checkSameGenderMessaging(
        context: Context,
        userId: String,
        rel: BigDecimal,
        type: Int,
        name: String,
        faceUri: String,
        targetGender: Int
    ) {
        // If the model is gone, nothing runs and no view method is called.
        val model = getModel()
        if (model!=null){
            model.checkCallPermissionAsync(userId.toInt()) { allowed: Boolean ->
                if (allowed) {
                    //判断本地是否开启同性消息接收开关
                    val sameGenderMessaging = CallSettingsManager.Companion.getInstance().isSameSexChat()
                    // The target accepts same-gender calls, but the local setting must also be on
                    // before the call config check.
                    if (sameGenderMessaging) {
                        checkCallConfig(
                            context,
                            userId,
                            rel,
                            type,
                            name,
                            faceUri,
                            targetGender
                        )
                    } else {
                        getView()?.hideLoading()
                        getView()?.showToast(
                            "Please go to \"Me-Settings\" and turn on \"Same-gender messaging\"."
                        )
                    }
                } else {
                    // The target refuses same-gender users. The dialog's pronoun follows the same
                    // 0-means-"He" rule as checkCallConfig.
                    getView()?.hideLoading()
                    val dialog = SingleCommonDialog(context)
                    dialog.setTitle("Tip")
                    if (targetGender == 0) {
                        dialog.setMessage(
                            "He refuses messages from same-gender users for the moment."
                                    + " Please try again later or chat with someone else."
                        )
                    } else {
                        dialog.setMessage(
                            "She refuses messages from same-gender users for the moment."
                                    + " Please try again later or chat with someone else."
                        )
                    }
                    dialog.setOkText("OK")
                    dialog.show()
                }
            }
        }
    }

    /**
     * Requests camera and mic. AudioVideoPermissionCallback continues only if both are granted and
     * then calls startVoiceCallWrapper.
     */
    private fun requestAudioVideoPermission(
        context: Context,
        userId: String,
        faceUri: String,
        name: String
    ) {
        val permissionList = ArrayList<String>()
        val listOf = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
        ).toList()
        PermissionHelper.requestPermissions(
            context, permissionList,
            listOf, AudioVideoPermissionCallback(
                context, userId,
                faceUri, name
            )
        )
    }

    /**
     * Requests the same camera and mic pair, but AudioPermissionCallback needs only RECORD_AUDIO
     * to call startCallWrapper.
     */
    private fun requestAudioPermission(context: Context, userId: String, faceUri: String, name: String) {
        val permissionList = ArrayList<String>()

        val listOf = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        ).toList()

        PermissionHelper.requestPermissions(context, permissionList, listOf, AudioPermissionCallback(context, userId, faceUri, name))
    }

    /**
     * Pin toggle: true pins and false unpins, both locally and through onCallStateChanged. Pinning
     * twice adds a duplicate entry, which still just sets top to true.
     */
    override fun setMuted(userId: String, muted: Boolean) {
        LogFile.logInfo("about_message_list", "目标userId$userId 是否置顶$muted")
        if (!muted) {
            val find = topUsers.find { it.id == userId }
            if (find != null) {
                topUsers.remove(find)
            }
            getModel()?.onCallStateChanged(UserPinned(userId, 0))
        } else {
            topUsers.add(UserPinned(userId, 1))
            getModel()?.onCallStateChanged(UserPinned(userId, 1))
        }

        refreshConversations(this.finished)
    }

    /**
     * Clears a chat. Clear time is set to server seconds and unread to 0, the model and relations
     * are updated, and the conversation is removed. Later refreshes keep dropping it while the
     * clear time is after its last message. Example: cleared at 1000 with the last message at 990,
     * it is dropped; a new message at 1005 keeps it.
     */
    override fun addConversation(conversation: Conversation) {
        conversation.lastClearTime =  (ServerTimeSync.getInstance().currentServerTime() / 1000).toInt()
        conversation.unreadCount=0
        getModel()?.startCall(conversation.userID!!,conversation.lastClearTime)
        val target = relations.find { it.id == conversation.userID }
        if (target != null) {
            target.clearTime = conversation.lastClearTime
        } else {
            relations.add(
                UserConversationExt(conversation.userID!!, conversation.lastClearTime, null, 0, null, 0, 0, null, null, 508)
            )
        }

        conversations.remove(conversation)
        refreshConversations(this.finished)
    }

    /**
     * Adds a new friend at the top of the list. It registers them with FriendManager and refreshes
     * with append=true.
     */
    override fun showUserInfo(conversation: UserShowInfo) {
        FriendManager.addUser(conversation)
        val map2Conversation = DataMapperKt.map2Conversation(conversation)
        conversations.add(0,map2Conversation)
        refreshConversations(true)


    }
    /**
     * Users who blocked this user; pushed to the model through setFilterIds.
     */
    fun setBlockedByIds(ids: Array<Int>) {
        blockedByIds = ids
        getModel()?.setFilterIds(blockedByIds!!)
        refreshConversations(this.finished)
    }

    /**
     * Submits a report through the model, then always toasts, without waiting for a result.
     */
    override fun onCallback(from: Int, target: Int, reason: String) {
        getModel()?.reportCall(from, target, reason, 2)
        getView()?.showToast("Report submitted")
    }

    /**
     * Stores the last call record text for a user. The refresh copies it onto the conversation,
     * and the video tab keeps any value other than "".
     */
    override fun showDialog(userId: String, abandon: String) {
        val target = relations.find { it.id == userId }
        if (target != null) {
            target.lastCallRecord = abandon
        } else {
            relations.add(UserConversationExt(userId, 0, null, 0, null, 0, 0, null, abandon, 254))
        }
        refreshConversations(this.finished)
    }

    /**
     * Clears unread on every conversation with this id. The refresh recomputes the total.
     */
    override fun setTitle(targetId: String) {
        for (conversation in conversations) {
            if (conversation.userID == targetId) {
                conversation.unreadCount = 0
            }
        }
        refreshConversations(this.finished)
    }

    override fun startVideoChat(activity: Activity, userId: String, faceUri: String, name: String, position: Int) {
        // The activity must be a BaseActivity, or the cast throws.
        FriendChatHelper.INSTANCE.startChat(activity as BaseActivity, userId, "FROM_MESSAGE", faceUri, name, 1111, false, true)
    }

    /**
     * Scratch flag for the pin loop in refreshConversations.
     */
    private var topFound=false
    /**
     * Steps run in this order: snapshot fallback, relation merge, customer-service entry,
     * invalid-id removal, blocked-by removal, blocked removal, cleared-chat removal, pin flags,
     * sort, draft-age filter, de-duplication by userID, unread total, tab filter and display, then
     * snapshot save.
     */
    private fun refreshConversations(append: Boolean) {
        if (searching) {
            return
        }
        // 获得缓存内容
        if (conversations.isEmpty()) {
            // An empty list falls back to the snapshot, so removing every conversation and
            // refreshing brings the saved ones back.
            conversations.addAll(savedConversationList)
        }

        // 上一次关系数据存活在会话中
        var populations = 0
        var faithFulls = 0
        relations.forEach { userRelation ->
            val targetConversationOption =
                conversations.find { it.userID == userRelation.id }

            targetConversationOption?.let { targetConversation ->
                targetConversation.lastClearTime = userRelation.clearTime
                val lastMsg = targetConversation.lastMessage
                // If the chat was cleared after its last message, that message is replaced by the
                // "「User Matched!」" placeholder, timed at friendTime/1000 when a friend record
                // exists and at the clear time otherwise. The cleared-chat step below recognises
                // this placeholder and drops the conversation while lastClearTime is non-zero.
                if (lastMsg != null && targetConversation.lastClearTime > lastMsg.timestamp) {
                    val lastMessage =
                        (ImManager.messageManager as MessageManager).createTextMessage("「User Matched!」")
                    val friend = FriendManager.findUser(targetConversation.userID!!)
                    lastMessage.timestamp =
                        if (friend == null) targetConversation.lastClearTime.toLong() else friend.friendTime / 1000
                    lastMessage.rel = userRelation.relationship
                    targetConversation.lastMessage = lastMessage
                    targetConversation.findLast = true
                }
                targetConversation.rel = userRelation.relationship
                targetConversation.authState = userRelation.authState
                targetConversation.isVip = userRelation.isVip
                targetConversation.level = userRelation.userLevel
                targetConversation.pendant = userRelation.pendant
                targetConversation.lastCallRecord = userRelation.lastCallRecord
                if (!userRelation.realName.isNullOrEmpty()) {
                    targetConversation.showName = userRelation.realName
                }
                // Relationship buckets for tracking: [9, 20) counts as populations and 20 or more
                // as faithFulls. Example: 9.0 and 19.99 count as populations; 20.0 counts as
                // faithFulls.
                if (userRelation.relationship.toDouble() >= 9.0 && userRelation.relationship.toDouble() < 20.0) {
                    populations++
                } else if (userRelation.relationship.toDouble() >= 20.0) {
                    faithFulls++
                }
            }
        }

        BaseTrackData().apply {
            operateCode = "t000_chat_list_relat_over9"
            statisticsObj = populations.toString()
        }.let { trackInsert104(it) }
        BaseTrackData().apply {
            operateCode = "t000_chat_list_relat_over20"
            statisticsObj = faithFulls.toString()
        }.let { trackInsert104(it) }

        // The customer-service entry exists only while the user is synced. It is added once with
        // an empty text message and removed otherwise.
        if (UserInfo.Companion.getInstance().getIsSynced()) {
            val conversationOption = conversations.find { it.userID == "customer_service" }
            conversationOption ?: let {
                val custom = Conversation()
                custom.userID = "customer_service"
                custom.showName = "Customer Service"

                val textMessage = TextMessage()
                textMessage.text = ""
                custom.lastMessage = textMessage
                conversations.add(custom)
            }
        } else {
            val conversationOption = conversations.find { it.userID == "customer_service" }
            conversationOption?.let {
                conversations.remove(conversationOption)
            }
        }

        // 过滤非法ID
        val illegalConversations = ArrayList<Conversation>()
        // Keeps all-digit ids and the three special ids, and always removes the own id, since &&
        // binds tighter than ||. Examples: "abc" is removed, "123" and "customer_service" are
        // kept, and the own id "42" is removed. An empty id matches "[0-9]*" and stays; a null id
        // throws.
        conversations.forEach {
            if (!Pattern.compile("[0-9]*").matcher(it.userID!!).matches()
                && it.userID != "assistant_prod"
                && it.userID != "guider_test"
                && it.userID != "customer_service"
                || it.userID == userId.toString()
            ) {
                illegalConversations.add(it)
            }
        }
        illegalConversations.forEach {
            conversations.remove(it)
        }

        // Loaded once. Without a model it becomes an empty array and stays so until
        // setBlockedByIds.
        if (blockedByIds == null) {
            blockedByIds = getModel()?.getBlockedIds() ?: arrayOf()
            LogFile.logInfo("about_message_list", "初始化 拉黑我 从数据库" + blockedByIds!!.size)
        }
        val byConversations = ArrayList<Conversation>()
        conversations.forEach {
            if (it.userID != "assistant_prod" && it.userID != "guider_test") {
                try {
                    // Non-numeric ids such as "customer_service" throw on toInt, and the exception
                    // is swallowed, so they are never treated as blocked.
                    if (blockedByIds!!.contains(it.userID!!.toInt())) byConversations.add(it)
                } catch (e: Exception) {
                }
            }
        }
        byConversations.forEach {
            conversations.remove(it)
        }

        // Same lazy load as blockedByIds, for users this user blocked.
        if (blockedIds == null) {
            blockedIds = getModel()?.getSelectedIds() ?: arrayOf()
            LogFile.logInfo("about_message_list", "初始化 我拉黑 从数据库" + blockedIds!!.size)
        }
        val list = ArrayList<Conversation>()
        conversations.forEach {
            if (it.userID != "assistant_prod" && it.userID != "guider_test") {
                try {
                    if (blockedIds!!.contains(it.userID!!.toInt())) list.add(it)
                } catch (e: Exception) {
                }
            }
        }
        list.forEach {
            conversations.remove(it)
        }

        val toRemove = ArrayList<Conversation>()
        conversations.forEach {
            // Cleared-chat step for ids with a non-zero clear time, except the assistant and
            // guider ids. It drops the conversation if there is no last message, the last message
            // is the placeholder, or the clear time is after the last message's timestamp.
            if (it.userID != "assistant_prod" && it.userID != "guider_test" && it.lastClearTime != 0) {
                if (it.lastMessage != null) {
                    if (it.lastMessage!!.messageType == 0 &&
                        (it.lastMessage as TextMessage).text == "「User Matched!」"
                    ) {
                        toRemove.add(it)
                    } else {
                        if (it.lastClearTime > it.lastMessage!!.timestamp) {
                            toRemove.add(it)
                        }
                    }
                } else {
                    toRemove.add(it)
                }
            }
        }
        toRemove.forEach {
            conversations.remove(it)
        }


        // return@forEach only skips to the next pinned user; it does not leave the inner loop.
        // topFound still ensures a match sets top and no match resets it.
        conversations.forEach { conversation ->
            topFound = false
            topUsers.forEach { user ->
                if (user.id == conversation.userID) {
                    conversation.top = true
                    topFound = true
                    return@forEach
                }
            }
            if (!topFound) {
                conversation.top = false
            }

        }

        // 排序
        Collections.sort(conversations, ConversationComparator())

        var totalUnreadCount = 0
        val filterResults = ArrayList<Conversation>()
        // 过滤器
        conversations.forEach {
            var addToFilter = true
            // Custom messages with inst 9 are kept only while draftTimestamp is less than 172800 s
            // (two days) before server time. Example: now 1,000,000 and draft 900,000 gives
            // 100,000, so it is kept; a draft at 800,000 is dropped.
            if (it.lastMessage is CustomMessage) {
                if ((it.lastMessage as CustomMessage).inst == 9) {
                    val current = ServerTimeSync.getInstance().currentServerTime() / 1000
                    addToFilter = current - it.draftTimestamp < 60 * 60 * 24 * 2
                }
            }
            if (addToFilter) {
                filterResults.add(it)
            }
        }

        conversations.clear()
        conversations.addAll(filterResults)

        // De-duplicates by userID, keeping the first occurrence. All null ids share one slot.
        val networkValues: java.util.ArrayList<Conversation> = java.util.ArrayList()
        val seen: HashSet<String?> = hashSetOf()
        for (element in conversations) {
            if (seen.add(element.userID)) {
                networkValues.add(element)
            }
        }
        // A new instance is assigned, so the public conversations field changes identity on every
        // full refresh.
        conversations = java.util.ArrayList(networkValues.toList())

        // The total counts every remaining conversation, whatever the current tab.
        for (conversation in this.conversations) {
            totalUnreadCount += conversation.unreadCount
        }
        getView()?.setCount(totalUnreadCount)

        val results = filterConversations(conversations)
        getView()?.showConversations(results, append)

        // An empty list never overwrites the snapshot, and other tabs never save it.
        if ("list_type_all" == listType && conversations.isNotEmpty()) {
            val conversationsArr = conversations.toTypedArray()
            savedConversationList = conversationsArr
        }
    }

    /**
     * Merges updated conversations. A match by conversationID or userID copies the locally derived
     * fields onto the incoming object, which then replaces the old entry; unmatched ones are
     * appended. After that, the face of the unread conversation with the largest draftTimestamp is
     * shown.
     */
    override fun setConversations(all: java.util.ArrayList<Conversation>) {

        all.forEach {
            var findVal = false
            for (index in conversations.indices) {
                val conversation = conversations[index]
                if (it.conversationID == conversation.conversationID || it.userID == conversation.userID) {
                    it.authState = conversation.authState
                    it.isVip = conversation.isVip
                    it.rel = conversation.rel
                    it.top = conversation.top
                    it.lastCallRecord = conversation.lastCallRecord
                    it.pendant = conversation.pendant
                    it.lastClearTime = conversation.lastClearTime
                    conversations[index] = it
                    findVal = true
                    break
                }
            }
            if (!findVal) {
                conversations.add(it)
            }
        }

        // 有未读消息的会话中最近更新的一条
        var minUpdateTime = 0
        var lastUserId = -1
        all.forEachIndexed { index, it ->
            if (it.unreadCount > 0) {
                val updateTime = it.draftTimestamp.toInt()
                if (updateTime > minUpdateTime) {
                    minUpdateTime = updateTime
                    lastUserId = index
                }
            }
        }
        if (lastUserId != -1) {
            getView()?.showMessage(all.getOrNull(lastUserId)?.faceUrl?:"")
        }

        refreshConversations(this.finished)
    }

    /**
     * Refreshes one user's relationship from the model, or from a fallback built from the
     * conversation. Only a value above 0 updates or adds the relations entry and triggers a
     * refresh; the conversation's rel is assigned in either case.
     */
    override fun showAlert(userId: String) {

        val simpleVal: Conversation? = conversations.find { it.userID == userId }
        simpleVal?.let { conversation ->
            val targetRel =
                getModel()?.getCallInfo(userId)
                   ?:
                   UserConversationExt(conversation.userID!!, conversation.lastClearTime, conversation.rel, 0, null, 0, 0, null, null, 504)
            conversation.rel = targetRel.relationship
            if (conversation.rel > 0.toBigDecimal()) {
                val simpleVal1: UserConversationExt? =
                    relations.find { it.id == conversation.userID }
                simpleVal1?.let {
                    it.relationship = conversation.rel
                } ?: relations.add(targetRel)

                refreshConversations(this.finished)
            }
        }
    }

    /**
     * Switches the tab and redraws from the current list without the full refresh pipeline.
     */
    override fun copyText(value: String) {
        listType = value
        getView()?.showConversations(filterConversations(conversations), finished)
    }

    /**
     * Builds a new list for the current tab; the input is not changed.
     */
    private fun filterConversations(originalConversations: ArrayList<Conversation>): ArrayList<Conversation> {
        val availableConversations = java.util.ArrayList<Conversation>()
        when (listType) {
            "list_type_all" -> {
                availableConversations.addAll(originalConversations)
            }

            "list_type_unread" -> {
                for (item in originalConversations) {
                    if (item.userID == "assistant_prod"
                        || item.userID == "customer_service"
                        || item.userID == "guider_test"
                    ) {
                        continue
                    }
                    // The unread tab skips the special ids and keeps conversations whose last
                    // message was not sent by the user; unreadCount is not checked.
                    if (item.lastMessage != null && !item.lastMessage!!.isSelf) {
                        availableConversations.add(item)
                    }
                }
            }

            "list_type_video" -> {
                for (item in originalConversations) {
                    if (item.lastCallRecord != "") {
                        availableConversations.add(item)
                    }
                }
            }

            "list_type_bosom_friend" -> {
                for (item in originalConversations) {
                    // Strictly above 4: 4 is excluded and 4.5 is kept.
                    if (item.rel > 4.toBigDecimal()) {
                        availableConversations.add(item)
                    }
                }
            }

            else -> {
            }
        }
        return availableConversations
    }
}
