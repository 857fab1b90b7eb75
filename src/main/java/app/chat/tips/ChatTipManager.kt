/*
 * Decides whether a chat tip may be shown to a given user, using a per-user TipState stored as
 * Gson JSON in the user-related table and two preferences that track which users got a tip today.
 * incrementChatCount and resetChatCount each load the state, change it and save it back.
 * shouldShowTip reads that state and, on the path that needs enough chats, saves it again. The
 * daily user list is reset only inside shouldShowTip, on its first call of a new day.
 * resetChatCount also posts ChatCountResetEvent on the default EventBus.
 */
package app.chat.tips

import app.chat.db.UserPreference
import app.chat.db.UserRelated
import app.chat.db.UserRelatedDaoImpl
import app.event.bean.ChatCountResetEvent
import app.image.scan.GsonHolder
import app.util.ext.logDebugWithTag
import org.greenrobot.eventbus.EventBus
import com.tech.chat.db.UsersDatabase
import java.util.Calendar

object ChatTipManager {

    private const val TAG = "mediaChatTip"

    /**
     * Gson fills these fields by name from stored JSON, so renaming one makes previously saved
     * values load as 0. Times are epoch milliseconds compared by calendar day; a 0 time never
     * counts as today.
     */
    class TipState {
        var lastTipTime: Long = 0
        var lastVideoTipTime: Long = 0
        var lastResetTime: Long = 0
        var chatCount: Int = 0
        fun setVideoTipTime(time:Long){
            this.lastVideoTipTime = time
        }
    }

    /**
     * Holds the ids of users shown a tip on the day of userLastTipsTime. Once it holds three ids,
     * no further user is added that day.
     */
    private var userTodayTipsUsers by UserPreference("keyUserTodayTipsChatUsers", emptyArray<Int>())
    /**
     * Stamped only on the first shouldShowTip call of a new day, so it serves just to detect the
     * day change.
     */
    private var userLastTipsTime by UserPreference("keyUserLastTipsChatTime", 0L)

    private val gsonLazy = lazy { GsonHolder.gson }

    // 保存提示状态到数据库
    fun saveTipState(userId: Int, state: TipState) {
        val gson = gsonLazy.value
        val toJson = gson.toJson(state)
        val userRelatedDao =
            UsersDatabase.getInstance().otherUserInfoDao() as UserRelatedDaoImpl
        // loadTipState builds the same key and reads only the first row it finds, so the two key
        // strings must stay identical.
        val key = "keyUserTipsChat2UserId_$userId"
        userRelatedDao.insert(UserRelated(key, toJson))
    }

    // 从数据库加载提示状态
    fun loadTipState(userId: Int): TipState {
        val userRelatedDao =
            UsersDatabase.getInstance().otherUserInfoDao() as UserRelatedDaoImpl
        val key = "keyUserTipsChat2UserId_$userId"
        val findByKey = userRelatedDao.findByKey(key)
        // With no saved row the state is all zeros, which shouldShowTip treats as never tipped,
        // with no chats counted.
        if (findByKey.isEmpty()) return TipState()
        // A null parse result also falls back to a fresh state.
        return gsonLazy.value.fromJson(
            findByKey[0].value,
            TipState::class.java
        ) ?: TipState()
    }

    fun resetChatCount(userId: Int) {
        // 重置计数
        val tipState = loadTipState(userId).apply {
            // A reset stamped today makes shouldShowTip refuse the chat-count path for this user
            // until the day changes.
            lastResetTime = System.currentTimeMillis()
            chatCount = 0
        }
        saveTipState(userId, tipState)
        logDebugWithTag(
            TAG,
            "音视频聊天，重置聊天计数,增加提示次数"
        )
        EventBus.getDefault().post(ChatCountResetEvent(userId))
    }

    fun shouldShowTip(userId: Int): Boolean {
        // Example of the daily cap: with users 5, 7 and 9 already tipped today, user 5 passes on
        // and user 12 gets false. On a new day the else branch empties the list before any check.
        if (isSameDay(userLastTipsTime)) {
            if (getTodayTipsUsers().size >= 3 &&!getTodayTipsUsers().contains(userId)) {
                logDebugWithTag(TAG, "不提示原因:已经有3个用户展示了,用户IDs:${getTodayTipsUsers().toMutableList()}")
                return false
            }
        } else {
            userLastTipsTime = System.currentTimeMillis()
            userTodayTipsUsers = emptyArray()
        }
        // 1. 检查当日是否已经提示过
        val tipState = loadTipState(userId)
        if (isSameDay(tipState.lastTipTime)) {
            logDebugWithTag(TAG, "不提示原因:当前用户已经提示过了")
            return false
        }
        // When lastVideoTipTime is not today, the tip must be earned. Example: chatCount 12 and
        // lastResetTime yesterday stamps lastVideoTipTime, zeroes the count, saves and returns
        // true; a second call that day skips this block and also returns true.
        if (isSameDay(tipState.lastVideoTipTime).not()) {
            if (tipState.chatCount < 10) {
                logDebugWithTag(
                    TAG,
                    "不提示原因:当前用户聊天数为:${tipState.chatCount} 小于10"
                )
                return false
            }
            if (isSameDay(tipState.lastResetTime)) {
                logDebugWithTag(
                    TAG,
                    "不提示原因:当前用户已经视频过了"
                )
                return false
            }
            tipState.lastVideoTipTime = System.currentTimeMillis()
            tipState.chatCount = 0
            saveTipState(userId,tipState)
        }
        logDebugWithTag(TAG, "符合展示条件")
        // Adding the id only once keeps repeat true answers for the same user from using up more
        // of the three daily slots.
        if (!getTodayTipsUsers().contains(userId)) {
            logDebugWithTag(TAG, "是新的展示用户，加入到展示聊天用户缓存")
            val toMutableList = getTodayTipsUsers().toMutableList()
            toMutableList.add(userId)
            userTodayTipsUsers = toMutableList.toTypedArray()
        }
        return true
    }

    fun incrementChatCount(userId: Int) {
        // Each call adds one to the stored count; shouldShowTip needs at least 10 before the count
        // path can pass.
        val tipState = loadTipState(userId).apply { chatCount++ }
        saveTipState(userId, tipState)
        logDebugWithTag(TAG, "更新用户聊天次数：${tipState.chatCount}")
    }

    /**
     * Compares year and day-of-year in the device's default time zone, so a day ends at local
     * midnight.
     */
    private fun isSameDay(time: Long): Boolean {
        val today = Calendar.getInstance()
        val lastTime = Calendar.getInstance().apply { setTimeInMillis(time) }
        return today.get(Calendar.YEAR) == lastTime.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == lastTime.get(Calendar.DAY_OF_YEAR)
    }

    fun getTodayTipsUsers(): Array<Int> {
        return userTodayTipsUsers
    }

}
