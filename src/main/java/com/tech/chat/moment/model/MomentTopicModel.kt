/*
 * Loads, deletes and caches topic moments for the TopicView held in p. loadTopicMoments fetches
 * one page through the lazily created ChatApi service and reports every outcome, success or
 * failure, through p.showTopicPage. showTopicMoments serializes a list to JSON and stores it in
 * the users database under a key built from the topic id. showTopic reads that key back on a
 * background coroutine and hands the parsed list to the same showTopicPage on the main thread.
 * deleteMoment and loadProfile only return the API observables for the caller to subscribe to.
 */
package com.tech.chat.moment.model

import com.tech.chat.bean.DeleteMomentRequest
import com.tech.chat.bean.Moment
import com.tech.chat.bean.ProfileRequest
import com.tech.chat.bean.Topic
import com.tech.chat.bean.TopicsMomentsRequest
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.db.UsersDatabase
import com.tech.mvpframework.base.BaseModel
import com.tech.mvpframework.network.entity.BaseResponse
import app.wallet.UserInfo
import app.chat.listener.subscribeBaseResponse
import app.chat.api.ChatApi
import app.moment.contract.TopicApi
import app.moment.contract.TopicView
import app.capture.LogFile
import app.network.RetrofitClient
import app.chat.db.UserRelated
import app.image.scan.GsonHolder
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.reactivex.Observable

/**
 * 朋友圈话题模块实现[TopicApi]接口
 */
class MomentTopicModel(var p: TopicView) : BaseModel(), TopicApi {

    val api by lazy { RetrofitClient.createService(ChatApi::class.java) }

    override fun loadTopicMoments(topic: Topic, type: Int, pullUp: Boolean, page: Int, taskIndex: Int) {
        LogFile.logInfo("moment_send", "开始拉话题动态 ${topic.topicId} 是否上拉 $pullUp 当前任务 $taskIndex")
        val request = TopicsMomentsRequest(topic.topicId, type, 0L, 20, page)
        api.getTopicMoments(request, UserInfo.getInstance().userId20)
            .subscribeBaseResponse(this, null, false, { response ->
                if (response != null) {
                    LogFile.logInfo("moment_send", "开始拉话题动态成功 ${topic.topicId} 是否上拉 ${pullUp} 当前任务 $taskIndex 数量 ${response.moment}")
                    // Type 1 marks each returned moment as hot before it reaches the view, while
                    // other types leave the flag as the server sent it.
                    if (type == 1) {
                        response.moment.forEach { moment ->
                            moment.isHot = true
                        }
                    }
                    // On success the view gets page + 1 as the next page to ask for, so a request
                    // for page 2 reports 3, along with the server's hasNext flag.
                    p.showTopicPage(true, ArrayList(response.moment), type, pullUp, taskIndex, topic, page + 1, response.hasNext)
                } else {
                    LogFile.logInfo("moment_send", "开始拉话题动态失败 ${topic.topicId} 是否上拉 ${pullUp} 当前任务 $taskIndex")
                    // A null body is handled like an error: the view gets no moments, the same
                    // page so that a retry asks for it again, and hasNext forced to true.
                    p.showTopicPage(false, arrayListOf(), type, pullUp, taskIndex, topic, page, true)
                }
            }, { code, message ->
                LogFile.logInfo("moment_send", "开始拉话题动态失败 ${topic.topicId} 是否上拉 ${pullUp} 当前任务 $taskIndex")
                p.showTopicPage(false, arrayListOf(), type, pullUp, taskIndex, topic, page, true)
            })
    }

    override fun deleteMoment(body: DeleteMomentRequest, requestCode: Int): Observable<BaseResponse<Any>> {
        return api.deleteMoment(body, requestCode)
    }

    override fun loadProfile(body: ProfileRequest, requestCode: Int): Observable<BaseResponse<UserPreviewInfo>> {
        return api.getUserProfile(body, requestCode)
    }

    /**
     * 从本地数据库读取话题动态缓存并交给界面显示
     */
    override fun showTopic(topic: Topic) {
        LogFile.logInfo("moment_send", "拿缓存话题动态")
        // 在后台协程中读取缓存
        GlobalScope.launch(Dispatchers.Default) {
            val userRelatedDao = UsersDatabase.getDatabase().otherUserInfoDao()

            // Must match the key built in showTopicMoments, or cached moments are never found.
            val cacheKey = "keyTopicMomentCache${topic.topicId}"
            // 从本地数据库中查找该话题的缓存记录
            val list = userRelatedDao.findByKey(cacheKey)

            // When no record exists for the key, nothing reaches the view, so a cache miss
            // produces no callback.
            if (list.isNotEmpty()) { // 如果找到了缓存记录
                // 将缓存的JSON解析为动态列表
                val gson = GsonHolder.gson
                val type = object : TypeToken<ArrayList<Moment>>() {}.type
                // A null result from Gson falls back to an empty list, so the view still receives
                // a non-null list.
                val related = gson.fromJson<ArrayList<Moment>>(list[0].value, type) ?: arrayListOf()

                // 在UI线程中显示该话题的动态列表
                withContext(Dispatchers.Main) {
                    LogFile.logInfo("moment_send", "拿缓存话题动态成功")
                    // Cached moments are always shown with fixed arguments: type 1, pullUp true,
                    // task index 0, page 0 and hasNext true, whatever type they were saved under.
                    p.showTopicPage(true, related, 1, true, 0, topic, 0, true)
                }
            }
        }
    }

    /**
     * 将话题动态列表保存到本地数据库中
     */
    override fun showTopicMoments(topic: Topic, moments: ArrayList<Moment>) {
        LogFile.logInfo("moment_send", "存放缓存话题动态")
        // The write runs in GlobalScope, so it is not tied to the view's lifetime and is not
        // ordered against a concurrent showTopic.
        GlobalScope.launch(Dispatchers.Default) {
            val userRelatedDao = UsersDatabase.getDatabase().otherUserInfoDao()
            // 将动态列表转换为JSON格式
            val gson = GsonHolder.gson
            // The whole list is stored as one JSON string, the same format that showTopic parses
            // back with its ArrayList<Moment> TypeToken.
            val json = gson.toJson(moments)
            val cacheKey = "keyTopicMomentCache${topic.topicId}"
            val userRelated = UserRelated(cacheKey, json)
            // 将话题动态列表插入到本地数据库中
            userRelatedDao.insert(userRelated)
        }
    }
}
