/*
 * Fetches paged moment notifications from the chat API and passes each outcome to
 * MomentNotificationPresenter through showNotifies, echoing the caller's seq. Successful pull-down
 * fetches are serialized with Gson and stored under one fixed key in the users database.
 * refreshBadge reads that entry back on an IO coroutine and replays it to the presenter on the
 * main thread as a successful pull-down. Failures and empty responses also reach the presenter,
 * with cursor 0 and an empty list, while the user preview lookup returns the unsubscribed profile
 * Observable.
 */
package com.tech.chat.momentnotification.model

import app.chat.api.ChatApi
import app.chat.db.UserRelated
import app.image.scan.GsonHolder
import app.chat.listener.subscribeBaseResponse
import app.moment.notify.contract.UserPreviewModel
import app.wallet.UserInfo
import app.network.RetrofitClient
import app.capture.LogFile
import app.capture.Preference
import com.google.gson.reflect.TypeToken
import com.tech.chat.bean.Notify
import com.tech.chat.bean.MomentNotifyRequest
import com.tech.chat.bean.ProfileRequest
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.db.UsersDatabase
import com.tech.chat.momentnotification.presenter.MomentNotificationPresenter
import com.tech.mvpframework.base.BaseModel
import com.tech.mvpframework.network.entity.BaseResponse
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MomentNotificationModel(val p: MomentNotificationPresenter) : BaseModel(), UserPreviewModel {
    /**
     * Read from the stored preference on each access, falling back to 0 when no value is saved.
     */
    private val userId: Int by Preference("USER_ID", 0)

    /**
     * Built on first use and then reused for every request.
     */
    private val apiProvider: ChatApi by lazy {
        RetrofitClient.createService(ChatApi::class.java)
    }

    override fun updateFollow(cursor: Long, isPullDown: Boolean, seq: Int) {
        LogFile.logInfo("moment_send", "开始拉动态通知 $seq 是否是下拉事件 $isPullDown")
        // Requests 20 notifications starting at the given cursor.
        apiProvider.getMomentNotify(MomentNotifyRequest(cursor, 20), userId).subscribeBaseResponse(this, null, false, success = {
            if (it?.notifyList != null) {
                LogFile.logInfo("moment_send", "开始拉动态通知 $seq 成功 " + "分页:${it.cursor} 通知数量:${it.notifyList.size}")
                p.showNotifies(true, isPullDown, seq, it.cursor, it.notifyList)
                // Only pull-down results are cached, so the cache holds the newest page rather
                // than later pages.
                if (isPullDown) {
                    cacheNotifyList(it.notifyList)
                }
            } else {
                LogFile.logInfo("moment_send", "开始拉动态通知 $seq 成功（数据为空）")
                // An empty response still counts as success, resetting the cursor to 0.
                p.showNotifies(true, isPullDown, seq, 0, arrayListOf())
            }
        }, failFun = { code, msg ->
            LogFile.logInfo("moment_send", "开始拉动态通知 $seq 失败 $code $msg")
            p.showNotifies(false, isPullDown, seq, 0, arrayListOf())
        })
    }

    /**
     * Writes asynchronously on an IO coroutine and returns at once, so a read right after may not
     * see this list yet.
     */
    fun cacheNotifyList(notify: List<Notify>) {
        LogFile.logInfo("moment_send", "开始缓存动态通知（缓存）")
        GlobalScope.launch(Dispatchers.IO) {
            val json = GsonHolder.gson.toJson(notify)
            UsersDatabase.getInstance().otherUserInfoDao().insert(UserRelated("keyMomentNotifyCache", json))
        }
    }

    // Delivers the cached notification list to the presenter on the main thread.
    override fun refreshBadge(seq: Int) {
        LogFile.logInfo("moment_send", "开始拉动态通知 $seq 成功（缓存）")
        GlobalScope.launch(Dispatchers.IO) {
            // Stays empty when no cached row exists, and the presenter then receives a successful
            // empty list.
            val notifyList = arrayListOf<Notify>()
            val userRelated = UsersDatabase.getInstance().otherUserInfoDao().findByKey("keyMomentNotifyCache")
            if (userRelated.isNotEmpty()) {
                // The TypeToken keeps the generic element type that would otherwise be erased, so
                // Gson builds Notify objects instead of maps.
                val typeReference = object : TypeToken<ArrayList<Notify>>() {}.type
                // Only the first row found for the key is used.
                val json = GsonHolder.gson.fromJson<ArrayList<Notify>>(userRelated[0].value, typeReference)
                notifyList.addAll(json)
            }
            withContext(Dispatchers.Main) {
                LogFile.logInfo("moment_send", "拉动态通知 $seq 成功（缓存）")
                // Passes cursor 0 and pull-down true, so cached data arrives in the same shape as
                // a fresh first page.
                p.showNotifies(true, true, seq, 0, notifyList)
            }
        }
    }

    override fun getUserPreview(targetUserId: Int): Observable<BaseResponse<UserPreviewInfo>> {
        val request = ProfileRequest(targetUserId)
        return apiProvider.getUserProfile(request, UserInfo.getInstance().userId20)
    }
}
