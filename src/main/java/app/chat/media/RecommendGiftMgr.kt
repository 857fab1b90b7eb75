/*
 * Decides whether to show a recommended gift in a chat and remembers state for each chat partner.
 * One GiftRecord per partner is stored as JSON in the key-value table. A global daily close count,
 * the last close time and the last recommended gift live in user preferences. shouldShowGift reads
 * and updates both layers and writes partner changes back asynchronously.
 */
package app.chat.media

import app.chat.db.UserPreference
import app.chat.db.UserRelated
import app.chat.db.UserRelatedDao
import com.tech.chat.bean.GiftVo
import com.tech.chat.db.UsersDatabase
import app.image.scan.GsonHolder
import app.util.ext.logDebugWithTag
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RecommendGiftMgr {


    /**
     * currentGift is the gift shouldShowGift last saw for this partner, and recommendGift is set
     * by saveRecommendGift. A lastCloseTime of 0 falls in 1969 or 1970, so isSameDay treats it as
     * not closed today.
     */
    class GiftRecord {
        var currentGift: GiftVo? = null
        var recommendGift: GiftVo? = null
        var lastCloseTime: Long = 0L
    }

    var userTodayCloseTimes by UserPreference("keyUserTodayCloseRecommendGiftTimes", 0)

    var userLastCloseTime by UserPreference("keyUserLastCloseRecommendGiftTime", 0L)

    /**
     * With GiftVo(-1) as the default, the first real gift compares as different and resets the
     * close count.
     */
    private var lastRecommendGift by UserPreference("LAST_REC_GIFT", GiftVo(-1))

    private val gson by lazy { GsonHolder.gson }

    private val keyValueStore: UserRelatedDao
        get() = UsersDatabase.getDatabase().otherUserInfoDao()

    /**
     * A missing row and JSON that parses to null both yield an empty GiftRecord. This read runs
     * synchronously on the caller's thread.
     */
    fun loadGiftRecord(userId: Int): GiftRecord {
        val list = keyValueStore
            .findByKey("keyUserRecommendGift2UserId_$userId")
        return if (list.isEmpty()) {
            GiftRecord()
        } else {
            gson.fromJson(list[0].value, GiftRecord::class.java) ?: GiftRecord()
        }
    }

    fun saveRecommendGift(userId: Int, recGift: GiftVo) {
        loadGiftRecord(userId).apply {
            recommendGift = recGift
        }.also {
            saveUserRecommendGiftInfo(userId, it)
        }

    }

    /**
     * Serialization and the insert run later in a GlobalScope coroutine, so the call returns
     * before the row is written.
     */
    fun saveUserRecommendGiftInfo(userId: Int, record: GiftRecord) {
        GlobalScope.launch {
            val json = gson.toJson(record)

            keyValueStore.insert(
                UserRelated(
                    "keyUserRecommendGift2UserId_$userId",
                    json
                )
            )
        }
    }

    fun shouldShowGift(userId: Int, gift: GiftVo?): Boolean {
        //没有推荐礼物,不展示
        if (gift == null) {
            logDebugWithTag("about_chat", "不展示礼物原因:没有推荐礼物")
            return false
        }
        // A gift that differs in id, recStart or recEnd from the last one resets the global close
        // count to 0.
        if (!isSameGift(gift, lastRecommendGift)) {
            lastRecommendGift = gift
            userTodayCloseTimes = 0
            logDebugWithTag("about_chat", "更换推荐礼物，重置用户今日关闭次数,重置后用户今日关闭次数：${userTodayCloseTimes}")
        }
        // The limit of 3 closes only counts when the last close was today, so the count acts as a
        // daily one without any scheduled reset.
        if (isSameDay(userLastCloseTime) && userTodayCloseTimes >= 3) {
            logDebugWithTag("about_chat", "不展示礼物原因:今天用户已经关闭3次")
            return false
        }
        val giftRecord = loadGiftRecord(userId)

        if (isSameGift(gift, giftRecord.currentGift)) {
            // This check uses GiftVo equality, not the field comparison done by isSameGift.
            if (giftRecord.recommendGift == gift ) {
                logDebugWithTag("about_chat", "不展示礼物原因:用户已经给当前聊天对象送过该礼物")
                return false
            }
            if (isSameDay(giftRecord.lastCloseTime)) {
                logDebugWithTag("about_chat", "不展示礼物原因:用户今天已经关闭当前聊天对象的推荐礼物")
                return false
            }
        } else {
            // When the partner's stored gift differs, the close time is cleared and the new gift
            // is saved as currentGift before the method returns true.
            logDebugWithTag("about_chat", "当前聊天用户的上次推荐礼物和当前推荐礼物不一致，重置当前聊天用户关闭礼物时间")
            giftRecord.lastCloseTime = 0
            giftRecord.currentGift = gift
            saveUserRecommendGiftInfo(userId, giftRecord)
        }

        return true
    }

    fun isSameGift(giftA: GiftVo, giftB: GiftVo?) =
        giftB != null
                && giftA.id == giftB.id
                && giftA.recStart == giftB.recStart
                && giftA.recEnd == giftB.recEnd

    /**
     * Compares the year and day of year in the default time zone. For example, a timestamp of 0
     * lands in 1969 or 1970, which is never today.
     */
    fun isSameDay(timeStamp: Long): Boolean {
        Calendar.getInstance().also {
            val cp = Calendar.getInstance()
            cp.time = Date(timeStamp)
            return cp[Calendar.YEAR] == it[Calendar.YEAR] && cp[Calendar.DAY_OF_YEAR] == it[Calendar.DAY_OF_YEAR]
        }
    }
}
