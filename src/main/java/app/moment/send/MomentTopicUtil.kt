/*
 * Keeps an in-memory catalogue of moment topics fetched from the server and answers lookups,
 * grouped sections and a short recent list from it. loadHotTopics and loadMoreTopics send the
 * topic request with different parameters and page through it recursively, sorting each page by
 * topic state. The lists are cleared whenever a load is on page 1. On the last page each load sets
 * its loaded flag, stores its state-1 list as JSON in the users database, records lastUpdateTime
 * and posts TopicsUpdatedEvent. fetchTopicDetails checks requested ids against the server and
 * restarts both loads from page 1 when any id is missing or has state 0. All lists are plain
 * ArrayLists shared between callers and network callbacks, with no locking.
 */
package app.moment.send

import app.capture.LogFile
import app.chat.api.ChatApi
import app.chat.db.UserRelated
import app.chat.listener.subscribeBaseResponse
import app.event.bean.TopicsUpdatedEvent
import app.image.scan.GsonHolder
import app.network.RetrofitClient
import app.wallet.UserInfo
import com.nearby.chat.social.online.R
import com.tech.chat.bean.Topic
import com.tech.chat.bean.TopicDetailRequest
import com.tech.chat.bean.TopicsRequest
import com.tech.chat.db.UsersDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Built only through getInstance, so every caller shares the same lists, page counters and flags.
 */
class MomentTopicUtil private constructor() {

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create one
         * instance.
         */
        private val lazyInstance: MomentTopicUtil by lazy { MomentTopicUtil() }
        fun getInstance() = lazyInstance
    }

    /**
     * One titled section for a topic picker, with a drawable resource id as its icon; built by
     * getTopicSorts.
     */
    data class TopicSort(
        val title: String,
        val icon: Int,
        val topic: ArrayList<Topic>
    )

    /**
     * Public lists hold only state-1 topics, while the private lists keep states 2 and 0 so that
     * findTopic can still resolve those ids.
     */
    @JvmField val hotTopics = ArrayList<Topic>()
    private val hotTopicsStateTwo = ArrayList<Topic>()
    private val hotTopicsStateZero = ArrayList<Topic>()
    @JvmField val moreTopics = ArrayList<Topic>()
    private val moreTopicsStateTwo = ArrayList<Topic>()
    private val moreTopicsStateZero = ArrayList<Topic>()
    /**
     * At most two ids, newest first, maintained by updateRecentTopics.
     */
    @JvmField val recentTopicIds = ArrayList<Int>()
    /**
     * The next page to request; it grows after each non-final page and is reset to 1 by
     * fetchTopicDetails.
     */
    @JvmField var hotPage = 1
    @JvmField var morePage = 1
    /**
     * Only fetchTopicDetails sets the loading flags to true; the load methods only clear them, so
     * direct calls to a load are not guarded.
     */
    @JvmField var hotLoading = false
    @JvmField var hotLoaded = false
    @JvmField var moreLoading = false
    @JvmField var moreLoaded = false
    @JvmField var recentLoaded = false
    /**
     * Stays at Long.MAX_VALUE until a load reaches its last page; both loads write it, so it holds
     * the value from whichever finished last.
     */
    var lastUpdateTime: Long = Long.MAX_VALUE

    fun getHotTopics(): ArrayList<Topic> {
        // Returns a new list, so callers can't add to or remove from the shared list, though the
        // Topic objects are the same.
        return ArrayList(hotTopics)
    }

    fun getMoreTopics(): ArrayList<Topic> {
        return ArrayList(moreTopics)
    }

    /**
     * Ids that no list contains are skipped, so the result can be shorter than recentTopicIds.
     */
    fun getRecentTopics(): ArrayList<Topic> {
        val recent = ArrayList<Topic>()
        recentTopicIds.forEach { id ->
            val topic = findTopic(id)
            if (topic != null) recent.add(topic)
        }
        return recent
    }

    private val apiService: ChatApi by lazy {
        RetrofitClient.createService<ChatApi>(ChatApi::class.java)
    }

    fun loadHotTopics() {
        LogFile.logInfo("moment_send", "开始准备热门话题 页码${hotPage}")
        val request = TopicsRequest(hotPage, 1, 1000)
        // A null response body counts as an empty page, which ends paging.
        apiService.getTopics(request, UserInfo.getInstance().userId20).subscribeBaseResponse(success = {
            LogFile.logInfo("moment_send", "准备热门话题成功 页码${hotPage}")
            if (hotPage == 1) {
                hotTopics.clear()
                hotTopicsStateTwo.clear()
                hotTopicsStateZero.clear()
            }
            val topics = it?.topics ?: arrayListOf()
            hotTopics.addAll(topics.filter { topic -> topic.state == 1 })
            hotTopicsStateTwo.addAll(topics.filter { topic -> topic.state == 2 })
            hotTopicsStateZero.addAll(topics.filter { topic -> topic.state == 0 })
            // Keep paging unless the server explicitly reports no next page
            if (it?.has_next != false && topics.isNotEmpty()) {
                // The next request starts only inside this success callback, so pages load one
                // after another. A null has_next with a non-empty page keeps paging.
                hotPage += 1
                loadHotTopics()
            } else {
                hotLoading = false
                hotLoaded = true
                // Only the state-1 list is cached; states 2 and 0 are held in memory only.
                saveHotCache()
                it?.let {
                    lastUpdateTime = it.lastUpDataTime
                }
                EventBus.getDefault().post(TopicsUpdatedEvent())
            }
        }, failFun = { code, msg ->
            LogFile.logInfo("moment_send", "准备热门话题失败 页码${hotPage}  $code $msg")
            hotLoading = false
        })
    }

    fun loadMoreTopics() {
        LogFile.logInfo("moment_send", "开始准备普通话题 页码${morePage}")
        val request = TopicsRequest(morePage, 0, 1000)
        apiService.getTopics(request, UserInfo.getInstance().userId20).subscribeBaseResponse(success = {
            LogFile.logInfo("moment_send", "准备普通话题成功 页码${morePage}")
            if (morePage == 1) {
                moreTopics.clear()
                moreTopicsStateTwo.clear()
                moreTopicsStateZero.clear()
            }
            val topics = it?.topics ?: arrayListOf()
            moreTopics.addAll(topics.filter { topic -> topic.state == 1 })
            moreTopicsStateTwo.addAll(topics.filter { topic -> topic.state == 2 })
            moreTopicsStateZero.addAll(topics.filter { topic -> topic.state == 0 })
            // Keep paging unless the server explicitly reports no next page
            if (it?.has_next != false && topics.isNotEmpty()) {
                morePage += 1
                loadMoreTopics()
            } else {
                moreLoading = false
                moreLoaded = true
                saveMoreCache()
                it?.let {
                    lastUpdateTime = it.lastUpDataTime
                }
                EventBus.getDefault().post(TopicsUpdatedEvent())
            }
        }, failFun = { code, msg ->
            LogFile.logInfo("moment_send", "准备普通话题失败 页码${morePage}  $code $msg")
            moreLoading = false
        })
    }

    private fun saveHotCache() {
        // The copy is taken on the calling thread, so clearing or adding to the list later doesn't
        // change what gets serialized.
        val snapshot = ArrayList(hotTopics)
        GlobalScope.launch(Dispatchers.Default) {
            val json = GsonHolder.getGson().toJson(snapshot)
            UsersDatabase.getInstance().otherUserInfoDao().insert(
                UserRelated("keyTopicHotCache", json)
            )
        }
        LogFile.logInfo("moment_send", "缓存热门话题 ${hotTopics.size}")
    }

    private fun saveMoreCache() {
        val snapshot = ArrayList(moreTopics)
        GlobalScope.launch(Dispatchers.Default) {
            val json = GsonHolder.getGson().toJson(snapshot)
            UsersDatabase.getInstance().otherUserInfoDao().insert(
                UserRelated("keyTopicMoreCache", json)
            )
        }
        LogFile.logInfo("moment_send", "缓存普通话题 ${moreTopics.size}")
    }

    /**
     * Merges the new ids ahead of the old ones, drops duplicates and keeps the first two. Example:
     * recent [5, 7] and newIds [7, 9] give the set {7, 9, 5}, so recentTopicIds becomes [7, 9].
     */
    fun updateRecentTopics(newIds: ArrayList<Int>) {
        val result: LinkedHashSet<Int> = linkedSetOf()
        result.addAll(newIds)
        result.addAll(recentTopicIds)
        if (result.size <= 2) {
            recentTopicIds.clear()
            recentTopicIds.addAll(result)
        } else {
            recentTopicIds.clear()
            repeat(2) {
                recentTopicIds.add(result.elementAt(it))
            }
        }
        LogFile.logInfo("moment_send", "更新常用话题 $recentTopicIds")
        // The two ids are stored under keyTopicRecent; the database insert runs off the calling
        // thread.
        GlobalScope.launch(Dispatchers.Default) {
            val json = GsonHolder.getGson().toJson(recentTopicIds)
            UsersDatabase.getInstance().otherUserInfoDao().insert(
                UserRelated("keyTopicRecent", json)
            )
        }
    }

    /**
     * Checks only the state-1 lists.
     */
    fun hasHotOrMoreTopic(topicId: Int): Boolean {
        for (topic in hotTopics) {
            if (topic.topicId == topicId) return true
        }
        for (topic in moreTopics) {
            if (topic.topicId == topicId) return true
        }
        return false
    }

    /**
     * Checks only the state-0 lists.
     */
    fun hasOtherTopic(topicId: Int): Boolean {
        for (topic in hotTopicsStateZero) {
            if (topic.topicId == topicId) return true
        }
        for (topic in moreTopicsStateZero) {
            if (topic.topicId == topicId) return true
        }
        return false
    }

    /**
     * Hot comes before More and empty lists are skipped, so the result holds zero, one or two
     * sections.
     */
    fun getTopicSorts(): ArrayList<TopicSort> {
        val sorts = ArrayList<TopicSort>()
        if (hotTopics.isNotEmpty()) {
            sorts.add(
                TopicSort(
                    "Hot",
                    R.drawable.ic_moment_topic_hot,
                    getHotTopics()
                )
            )
        }
        if (moreTopics.isNotEmpty()) {
            sorts.add(
                TopicSort(
                    "More",
                    R.drawable.ic_moment_topic_more,
                    ArrayList(moreTopics)
                )
            )
        }
        return sorts
    }

    /**
     * Searches hot before more and state 1, then 2, then 0; the first match wins when an id
     * appears in several lists.
     */
    fun findTopic(topicId: Int): Topic? {
        for (topic in hotTopics) {
            if (topic.topicId == topicId) return topic
        }
        for (topic in hotTopicsStateTwo) {
            if (topic.topicId == topicId) return topic
        }
        for (topic in hotTopicsStateZero) {
            if (topic.topicId == topicId) return topic
        }
        for (topic in moreTopics) {
            if (topic.topicId == topicId) return topic
        }
        for (topic in moreTopicsStateTwo) {
            if (topic.topicId == topicId) return topic
        }
        for (topic in moreTopicsStateZero) {
            if (topic.topicId == topicId) return topic
        }
        return null
    }

    fun fetchTopicDetails(
        topicIds: ArrayList<Int>,
        callback: (Boolean, ArrayList<Topic>) -> Unit
    ) {
        // An empty request succeeds at once without a network call.
        if (topicIds.isEmpty()) {
            callback.invoke(true, ArrayList())
        } else {
            apiService.getTopicDetail(
                TopicDetailRequest(topicIds),
                UserInfo.getInstance().userId20
            ).subscribeBaseResponse(success = { data ->
                if (data?.topics != null) {
                    // Keeps every topic whose state is not 0. Example: ids [3, 4, 5] where 5 comes
                    // back with state 0 leave two topics, and 2 is not 3, so both loads restart.
                    val topics = ArrayList<Topic>()
                    data.topics.forEach {
                        if (it.state != 0) topics.add(it)
                    }
                    // Some requested topics are unknown or inactive: reload the topic lists
                    if (topics.size != topicIds.size) {
                        // The flag stops a second reload from starting while one is running.
                        // Resetting the page to 1 makes the success handler clear the lists.
                        // The flag is cleared on failure or on the final page.
                        if (!hotLoading) {
                            hotLoading = true
                            hotPage = 1
                            loadHotTopics()
                        }
                        if (!moreLoading) {
                            moreLoading = true
                            morePage = 1
                            loadMoreTopics()
                        }
                    }
                    // The caller gets the filtered topics right away while any reload runs in the
                    // background.
                    callback.invoke(true, topics)
                } else {
                    // A response without a topics list is reported as a failure with an empty
                    // list.
                    callback.invoke(false, ArrayList())
                }
            }, failFun = { _, _ ->
                callback.invoke(false, ArrayList())
            })
        }
    }
}
