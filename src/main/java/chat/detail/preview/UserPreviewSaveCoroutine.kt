/*
 * Saves a user preview as an OtherUserInfo row, and as a suspend (CoroutineScope) -> Unit it can
 * be handed straight to a coroutine builder. The preview is copied by a JSON round trip, so only
 * fields with matching serialized names carry over, and the userId comes from the presenter
 * callback.
 */
package chat.detail.preview

import androidx.room.CoroutinesRoom
import app.chat.db.InsertOtherUserInfoCallable
import app.chat.db.OtherUserInfo
import app.chat.db.OtherUserInfoDaoImpl
import com.google.gson.Gson
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.db.UsersDatabase
import com.tech.chat.detail.presnter.ProfileLoadCallback
import kotlinx.coroutines.CoroutineScope

class UserPreviewSaveCoroutine(private val info: UserPreviewInfo, private val presenterCallback: ProfileLoadCallback) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = save()

    suspend fun save() {
        val gson = Gson()
        val dao = UsersDatabase.getInstance().userDao() as OtherUserInfoDaoImpl
        val userInfo =
                gson.fromJson(gson.toJson(info), OtherUserInfo::class.java)
        userInfo.userId = presenterCallback.userId
        // The second argument runs the insert inside a Room transaction on Room's coroutine
        // executor.
        CoroutinesRoom.execute(dao.__db, true, InsertOtherUserInfoCallable(dao, userInfo))
    }

}
