/*
 * Stores another user's preview profile in the local users database as an OtherUserInfo row keyed
 * by the callback's target user id.
 */
package app.chat.listener

import androidx.room.CoroutinesRoom
import app.chat.db.InsertOtherUserInfoCallable
import app.chat.db.OtherUserInfo
import app.chat.db.OtherUserInfoDaoImpl
import com.google.gson.Gson
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.db.UsersDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * 获取用户配置
 */

suspend fun CoroutineScope.fetchUserProfile(outerCallback: ProfileFetchCallback, userInfo: UserPreviewInfo) {
    val gson = Gson()
    val db = UsersDatabase.getDatabase()
    // The cast throws if userDao returns another implementation; the concrete class is needed for
    // its __db field.
    val dao = db.userDao() as OtherUserInfoDaoImpl
    // The Gson round-trip copies fields whose JSON names match; fields absent from UserPreviewInfo
    // keep OtherUserInfo's defaults.
    val otherUserInfo = gson.fromJson(gson.toJson(userInfo), OtherUserInfo::class.java)
    otherUserInfo.userId = outerCallback.targetUserId.toInt()
    // Insert the copied profile inside a Room transaction
    CoroutinesRoom.execute(dao.__db, true, InsertOtherUserInfoCallable(dao, otherUserInfo))

}
