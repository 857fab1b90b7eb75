/*
 * Keeps the chat quick-phrase topic library in shared, mutable state: an ordered list of category
 * titles, and a map from each title to its phrases. initTopicLibs fills both once per user ID and
 * picks the male or female set by gender. Most categories come straight from string-array
 * resources, but the first one (recent phrases for male, custom greetings for female) is read from
 * the database on an IO coroutine and then stored on the main thread, which sets a ready flag. The
 * add methods edit that first category in place, and syncTopicLibsToDb writes it back as JSON only
 * after its ready flag is set.
 */
package app.chat.media

import app.capture.LogFile
import app.chat.db.UserRelated
import app.image.scan.GsonHolder
import app.wallet.UserInfo
import com.google.gson.reflect.TypeToken
import com.nearby.chat.social.online.R
import com.tech.chat.db.UsersDatabase
import com.tech.mvpframework.base.BaseApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 聊天中的快捷语句，话题库
 */
object TopicLibUtil {

    /**
     * Becomes true only after the background load has stored the male recent list; while it is
     * false, syncTopicLibsToDb skips saving, so the resource defaults are not written before the
     * cached copy has been read.
     */
    var maleLibReady = false
    var femaleLibReady = false

    //当前的话题分类列表
    val topicTitles = ArrayList<String>()

    //所有的话题库
    val topicLibs = HashMap<String, ArrayList<String>>()

    //话题库的初始化，只能初始化一次，就是避免由同一个用户进入聊天、
    private var cachedUserId = -1

    //用户的性别，0 为男
    var gender = 1
        /**
         * Only initTopicLibs assigns this; 0 selects the male branch everywhere, and any other
         * value selects the female branch.
         */
        private set

    //男性的用户常用话题
    private val maleRecentTitle: String = BaseApplication.context.getString(R.string.topic_male_recents)

    //女性的用户自定义话题
    val femaleGreetTitle: String = BaseApplication.context.getString(R.string.topic_female_greeting)


    /**
     * 初始化话题库内容
     */
    fun initTopicLibs() {

        // The same user ID returns early, so phrases added in memory survive reopening a chat; a
        // different ID rebuilds the titles and lists.
        if (cachedUserId == UserInfo.getInstance().getUserId20()) {
            LogFile.log("about_chat", "已经初始化了话题库 当前用户 $cachedUserId 当前性别 男(${UserInfo.getInstance().getGender2() == 0})")
            return
        } else {
            // The ID is recorded before any loading starts, so a repeat call made while the
            // coroutine is still running also returns early.
            cachedUserId = UserInfo.getInstance().getUserId20()
            LogFile.log("about_chat", "初始化话题库 当前用户 $cachedUserId 当前性别 男(${UserInfo.getInstance().getGender2() == 0})")
        }

        topicTitles.clear()
        topicTitles.clear()

        //加载话题分类标签
        gender = UserInfo.getInstance().getGender2()
        if (gender == 0) {
            topicTitles.add(maleRecentTitle)

            //加载话题分类内容 - 男常用，开启后台进行
            val topics = ArrayList<String>()
            // The resource defaults are visible at once; the coroutine below replaces this list
            // when it finishes.
            BaseApplication.context.resources.getStringArray(R.array.topic_male_recents_lib).forEach { text -> topics.add(text) }
            topicLibs[maleRecentTitle] = topics
            maleLibReady = false
            LogFile.log("about_chat", "开始准备男性常用话题")
            GlobalScope.launch(Dispatchers.IO) {
                val _topics = ArrayList<String>()

                //有可能有更新的话题库，本地已经缓存到数据库了
                val topicUserCache = UsersDatabase.getInstance().otherUserInfoDao().findByKeySuspend("keyTopicLibMaleUse")

                // Only the first row for the key is used; a null or empty result leaves _topics
                // empty.
                if (topicUserCache != null && topicUserCache.isNotEmpty()) {
                    val type = object : TypeToken<ArrayList<String>>() {}.type
                    _topics.addAll(GsonHolder.gson.fromJson(topicUserCache[0].value, type) as ArrayList<String>)
                }

                // The map and the ready flag are written on the main dispatcher rather than on the
                // IO thread.
                withContext(Dispatchers.Main) {

                    // An empty cache also falls back to the resources, so a saved "[]" brings the
                    // defaults back instead of showing an empty category.
                    if (_topics.isEmpty()) {
                        BaseApplication.context.resources.getStringArray(R.array.topic_male_recents_lib).forEach { text -> _topics.add(text) }
                    }
                    // This stores a new list object, so any reference held to the earlier default
                    // list no longer matches the map.
                    topicLibs[maleRecentTitle] = _topics
                    maleLibReady = true
                    LogFile.log("about_chat", "男性常用话题，准备成功,数量${_topics.size}")
                }
            }

            //加载话题分类标签
            topicTitles.add(BaseApplication.context.getString(R.string.topic_male_emotions))
            //加载话题分类内容
            val emotions_male = ArrayList<String>()
            BaseApplication.context.resources.getStringArray(R.array.topic_male_emotions_lib).forEach { text -> emotions_male.add(text) }
            topicLibs[BaseApplication.context.getString(R.string.topic_male_emotions)] = emotions_male

            //加载话题分类标签
            topicTitles.add(BaseApplication.context.getString(R.string.topic_male_lives))
            //加载话题分类内容
            val lives_male = ArrayList<String>()
            BaseApplication.context.resources.getStringArray(R.array.topic_male_lives_lib).forEach { text -> lives_male.add(text) }
            topicLibs[BaseApplication.context.getString(R.string.topic_male_lives)] = lives_male

            //加载话题分类标签
            topicTitles.add(BaseApplication.context.getString(R.string.topic_male_compliment))
            //加载话题分类内容
            val compliment_male = ArrayList<String>()
            BaseApplication.context.resources.getStringArray(R.array.topic_male_compliment_lib).forEach { text -> compliment_male.add(text) }
            topicLibs[BaseApplication.context.getString(R.string.topic_male_compliment)] = compliment_male

            //加载话题分类标签
            topicTitles.add(BaseApplication.context.getString(R.string.topic_male_questions))
            //加载话题分类内容
            val questions_male = ArrayList<String>()
            BaseApplication.context.resources.getStringArray(R.array.topic_male_questions_lib).forEach { text -> questions_male.add(text) }
            topicLibs[BaseApplication.context.getString(R.string.topic_male_questions)] = questions_male

        } else {

            //加载话题分类标签
            topicTitles.add(femaleGreetTitle)
            //加载话题分类内容 - 女自定义，开启后台进行
            val topics = ArrayList<String>()
            // An empty placeholder keeps the category title usable before loadFemaleLib fills it;
            // this category has no resource defaults.
            topicLibs[femaleGreetTitle] = topics
            femaleLibReady = false
            LogFile.log("about_chat", "开始准备女性自定义的话题")
            GlobalScope.launch(Dispatchers.IO) {
                loadFemaleLib()
            }

            //加载话题分类标签
            topicTitles.add(BaseApplication.context.getString(R.string.topic_female_emotions))
            //加载话题分类内容
            val emotions_female = ArrayList<String>()
            // The remaining categories are fixed resource arrays loaded synchronously, and each
            // title string doubles as its map key.
            BaseApplication.context.resources.getStringArray(R.array.topic_female_emotions_lib).forEach { text -> emotions_female.add(text) }
            topicLibs[BaseApplication.context.getString(R.string.topic_female_emotions)] = emotions_female

            //加载话题分类标签
            topicTitles.add(BaseApplication.context.getString(R.string.topic_female_lives))
            //加载话题分类内容
            val lives_female = ArrayList<String>()
            BaseApplication.context.resources.getStringArray(R.array.topic_female_lives_lib).forEach { text -> lives_female.add(text) }
            topicLibs[BaseApplication.context.getString(R.string.topic_female_lives)] = lives_female

            //加载话题分类标签
            topicTitles.add(BaseApplication.context.getString(R.string.topic_female_compliment))
            //加载话题分类内容
            val compliment_female = ArrayList<String>()
            BaseApplication.context.resources.getStringArray(R.array.topic_female_compliment_lib).forEach { text -> compliment_female.add(text) }
            topicLibs[BaseApplication.context.getString(R.string.topic_female_compliment)] = compliment_female

            //加载话题分类标签
            topicTitles.add(BaseApplication.context.getString(R.string.topic_female_questions))
            //加载话题分类内容
            val questions_female = ArrayList<String>()
            BaseApplication.context.resources.getStringArray(R.array.topic_female_questions_lib).forEach { text -> questions_female.add(text) }
            topicLibs[BaseApplication.context.getString(R.string.topic_female_questions)] = questions_female
        }
    }


    /**
     * 将男常用或女自定义话题保存到数据库
     */
    fun syncTopicLibsToDb() {
        LogFile.log("about_chat", "话题库部分内容更新到数据库")
        // This branches on the gender stored by the last initTopicLibs call, not on the current
        // user.
        if (gender == 0) {
            if (!maleLibReady) {
                return
            }

            // The list is copied on the calling thread, so edits made while the coroutine
            // serializes do not change the saved snapshot.
            val value = ArrayList<String>(topicLibs[maleRecentTitle] ?: ArrayList())
            GlobalScope.launch(Dispatchers.IO) {
                val valueString = GsonHolder.gson.toJson(value)
                UsersDatabase.getInstance().otherUserInfoDao().insert(UserRelated("keyTopicLibMaleUse", valueString))
            }

        } else {
            if (!femaleLibReady) {
                return
            }

            // If the category is missing, an empty list is serialized and saved.
            val value = ArrayList<String>(topicLibs[femaleGreetTitle] ?: ArrayList())
            GlobalScope.launch(Dispatchers.IO) {
                val valueString = GsonHolder.gson.toJson(value)
                UsersDatabase.getInstance().otherUserInfoDao().insert(UserRelated("keyTopicLibFamaleAdd", valueString))
            }
        }
    }


    /**
     * 加载女性自定义话题
     */
    private suspend fun loadFemaleLib() {
        //添加的话题语句只能放在第一位展示
        val topics = ArrayList<String>()

        //有可能有更新的话题库，本地已经缓存到数据库了
        val topicUserCache = UsersDatabase.getInstance().otherUserInfoDao().findByKeySuspend("keyTopicLibFamaleAdd")

        if (topicUserCache != null && topicUserCache.isNotEmpty()) {
            val type = object : TypeToken<ArrayList<String>>() {}.type
            // Saved order is kept, so the element saved first is shown first.
            topics.addAll(GsonHolder.gson.fromJson(topicUserCache[0].value, type) as ArrayList<String>)
        }

        // Main.immediate runs in place without re-dispatching when the caller is already on the
        // main thread.
        withContext(Dispatchers.Main.immediate) {

            topicLibs[femaleGreetTitle] = topics
            femaleLibReady = true
            LogFile.log("about_chat", "女性自定义的话题，准备成功,数量${topics.size}")
        }
    }


    /**
     * 添加话题到女性自定义话题
     */
    fun addFemaleGreetTopic(topic: String) {
        // Newest entries go to the front, and duplicates are allowed; nothing happens if the
        // category does not exist yet.
        topicLibs[femaleGreetTitle]?.add(0, topic)
    }


    /**
     * 添加话题到男常用语句中
     */
    fun addMaleRecentTopic(s: String) {

        // If the category is missing, a new list is created here and stored at the end of the
        // method.
        val topics = topicLibs[maleRecentTitle] ?: ArrayList()
        // An existing phrase is moved to the front rather than duplicated, and the size does not
        // change.
        if (topics.contains(s)) {
            topics.remove(s)
        }

        topics.add(0, s)
        // The list is capped at 49: with 49 entries plus a new phrase the size reaches 50, so
        // index 49, the oldest entry, is dropped.
        if (topics.size > 49) {
            topics.removeAt(49)
        }
        topicLibs[maleRecentTitle] = topics

    }


    /**
     * 删除女性自定义话题
     */
    fun removeFemaleGreetTopic(index: Int) {
        (topicLibs[femaleGreetTitle] ?: ArrayList()).removeAt(index)
    }

}
