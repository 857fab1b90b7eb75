/*
 * Keeps a process-wide in-memory list of user profiles and copies profile and relationship data
 * into the local user database. Additions and updates to the list are merged by user id and posted
 * as MatchListEvent on the default EventBus. Lookups compare the string form of each entry's
 * userId, so lookup methods take ids as strings. The database helpers read all stored rows first,
 * then reuse the row with the same id or build a new one, and write the whole batch with a single
 * insertAll. A timestamp stored under a fixed key decides whether a once-per-day deduction is due.
 */
package app.wallet

import app.capture.Preference
import app.chat.api.ChatApi
import app.chat.db.UserConversationExt
import app.chat.db.UserConversationExtDaoImpl
import app.chat.db.UserRelated
import app.chat.db.UserRelatedDaoImpl
import app.chat.db.UserRelationshipDao2
import app.chat.listener.subscribeBaseResponse
import app.event.bean.BlackListUpdateEvent
import app.event.bean.MatchListEvent
import app.image.scan.GsonHolder
import app.network.RetrofitClient
import com.tech.chat.bean.ProfileRequest
import com.tech.chat.bean.RelationDegreeVo
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.bean.UserShowInfo
import com.tech.chat.db.UsersDatabase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

object FriendManager {
    var userId by Preference("USER_ID", 0)
    /**
     * Key of the row whose value holds the last deduction time as epoch milliseconds in string
     * form.
     */
    private const val KEY_LAST_DECUTE_USER_VALUE_DAY: String = "keyLastDeductDegreeTime"
    /**
     * The ChatApi service is built only on the first getApiService call and then reused.
     */
    private val apiLazy = lazy { 
        val retrofitClient = RetrofitClient.createService(ChatApi::class.java)
        retrofitClient
    }
    /**
     * Holds one entry per userId as long as entries arrive through addUser or addUserPreview,
     * because those update a matching entry instead of appending a second one.
     */
    private val users: ArrayList<UserShowInfo> = ArrayList()

    /**
     * Reads the rows returned by getCancelLikeMe from the database on every access and keeps only
     * their user ids.
     */
    val allUserIds: Array<Int>
        get() {
            val dao = UsersDatabase.getInstance().conversationExtDao() as UserRelationshipDao2
            val infos = dao.getCancelLikeMe()
            return infos.map { it.userId }.toTypedArray()
        }

    val cachedUserIds: Array<Int>
        get() {
            val dao = UsersDatabase.getInstance().conversationExtDao() as UserRelationshipDao2
            val infos = dao.getMeCancelLike()
            return infos.map { it.userId }.toTypedArray()
        }

    fun addUserPreview(userId: Int, preview: UserPreviewInfo) {
        val gson = GsonHolder.gson
        // Converts the preview into a UserShowInfo by a JSON round trip, so only fields with
        // matching JSON names carry over; isVip is then copied explicitly.
        val temp = gson.fromJson(gson.toJson(preview), UserShowInfo::class.java)
        temp.isVip = preview.isVip
        temp.userId = userId
        temp.friendTime = System.currentTimeMillis()
        temp.friendType = 1
        temp.friendSource = 0
        // For a user already in the list, only recommendUser and the friend fields are overwritten
        // and the rest of the old profile stays, while the event still carries the new object.
        val oldUserInfo = findUser(temp.userId.toString())
        if (oldUserInfo != null) {
            oldUserInfo.recommendUser = temp.recommendUser
            oldUserInfo.friendTime = temp.friendTime
            oldUserInfo.friendType = temp.friendType
            oldUserInfo.friendSource = temp.friendSource
        } else {
            users.add(temp)
        }
        val event = MatchListEvent()
        event.userInfo = temp
        EventBus.getDefault().post(event)
    }

    fun addUser(userShowInfo: UserShowInfo) {
        val oldUserInfo = findUser(userShowInfo.userId.toString())
        if (oldUserInfo != null) {
            oldUserInfo.recommendUser = userShowInfo.recommendUser
            oldUserInfo.friendTime = userShowInfo.friendTime
            oldUserInfo.friendType = userShowInfo.friendType
            oldUserInfo.friendSource = userShowInfo.friendSource
        } else {
            users.add(userShowInfo)
        }
        val event = MatchListEvent()
        event.userInfo = userShowInfo
        EventBus.getDefault().post(event)
    }

    fun removeUser(userId: Int) {
        // Unknown ids are ignored.
        val u = findUser(userId.toString()) ?: return
        users.remove(u)
    }

    fun loadPendant(userId: String, success: (String?) -> Unit) {
        val userShowInfo = findUser(userId)
        // An id that is not numeric returns without ever calling success.
        val uidLong = userId.toLongOrNull() ?: return
        if (userShowInfo != null) {
            success(userShowInfo.pendant)
        } else {
            // On a cache miss the profile is fetched from the server and its pendant, or null,
            // goes to the callback; the fetched profile is not added to the list.
            val profileRequest = ProfileRequest(uidLong.toInt())
            getApiService().getUserProfile(profileRequest, UserInfo.getInstance().getUserId()).subscribeBaseResponse(null, null, false, { info: UserPreviewInfo? -> success(info?.pendant) })
        }
    }

    fun setPaidUserId(targetId: String, paidUserId: Int) {
        // Does nothing when the user is not in the list.
        val user = findUser(targetId)
        if (user != null) {
            user.paid_user_id = paidUserId
        }
    }

    /**
     * Linear scan that returns the first entry whose id string equals userId, or null.
     */
    fun findUser(userId: String): UserShowInfo? {
        var result: UserShowInfo? = null
        for (i in users) {
            if (i.userId.toString() == userId) {
                result = i
                break
            }
        }
        return result
    }

    /**
     * Returns the backing list itself, so callers that change it change the cache.
     */
    fun getUsers(): ArrayList<UserShowInfo> {
        return users
    }

    fun clearUsers() {
        users.clear()
    }

    fun saveUsers(list: List<UserShowInfo>) {
        val db = UsersDatabase.getInstance()
        val dao = db.userRelationshipDao() as UserConversationExtDaoImpl
        val all = dao.getAll()
        val exts = ArrayList<UserConversationExt>()
        for (i in list) {
            // Matches stored rows by id string against the userId of each incoming profile.
            var ext = all.find { it.id == i.userId.toString() }
            if (ext == null) {
                ext = UserConversationExt(i.userId.toString(), 0, null, 0, null, 0, 0, null, null, 510)
            }
            ext.authState = i.authenticateState
            ext.realName = i.nickname
            ext.isVip = i.isVip
            ext.user_level = i.level
            // A null pendant is stored as an empty string.
            ext.pendant = i.pendant ?: ""
            exts.add(ext)
        }
        dao.insertAll(exts)
    }

    fun saveDegrees(list: List<RelationDegreeVo>) {
        val db = UsersDatabase.getInstance()
        val dao = db.userRelationshipDao() as UserConversationExtDaoImpl
        val all = dao.getAll()
        val exts = ArrayList<UserConversationExt>()
        for (i in list) {
            // Only the relationship column is set here; other columns of an existing row keep
            // their values.
            var ext = all.find { it.id == i.targetId.toString() }
            if (ext == null) {
                ext = UserConversationExt(i.targetId.toString(), 0, null, 0, null, 0, 0, null, null, 510)
            }
            ext.relationship = i.degree
            exts.add(ext)
        }
        dao.insertAll(exts)
    }

    fun applyDegrees(list: List<RelationDegreeVo>) {
        for (i in users) {
            // For each cached user the first entry with the same targetId wins; users without one
            // keep their degree.
            val find = list.find { it.targetId == i.userId }
            if (find == null) {
                continue
            }
            i.degree = find.degree
        }
    }

    fun removeMeCancelLike(userId: Int) {
        // Runs on the IO dispatcher, so the caller returns before the row is updated and
        // BlackListUpdateEvent is posted only when a row exists.
        GlobalScope.launch(Dispatchers.IO) {
            val dao = UsersDatabase.getInstance().conversationExtDao() as UserRelationshipDao2
            val item = dao.getByUserId(userId)
            if (item.isNotEmpty()) {
                val first = item.first()
                first.meLikeCancel = false
                (UsersDatabase.getInstance().conversationExtDao() as UserRelationshipDao2).insert(first)
                EventBus.getDefault().post(BlackListUpdateEvent())
            }
        }
    }

    fun saveLastDeductTime() {
        val dao = UsersDatabase.getInstance().otherUserInfoDao()
        val entity = UserRelated(KEY_LAST_DECUTE_USER_VALUE_DAY, System.currentTimeMillis().toString())
        (dao as UserRelatedDaoImpl).insert(entity)
    }

    // True when the stored deduction time falls on another calendar day than today
    fun needsDeductToday(): Boolean {
        // With no stored value date1 stays 0, the epoch, whose year differs from today's, so the
        // result is true.
        var date1 = 0L
        val dao = UsersDatabase.getInstance().otherUserInfoDao() as UserRelatedDaoImpl
        val findByKey = dao.findByKey(KEY_LAST_DECUTE_USER_VALUE_DAY)
        if (findByKey.isNotEmpty()) {
            date1 = findByKey.first().value.toLong()
        }
        val calendar = Calendar.getInstance()
        val todayDayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
        val calendar2 = Calendar.getInstance()
        calendar2.timeInMillis = date1
        val dayOfYear = calendar2.get(Calendar.DAY_OF_YEAR)
        // Both day and year are compared, e.g. stored on day 120 of one year and checked on day
        // 120 of the next year gives 0 for the day difference but different years, so the result
        // is true.
        val needs = todayDayOfYear - dayOfYear != 0 || calendar.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR)
        return needs
    }

    fun getApiService(): ChatApi = apiLazy.value
}
