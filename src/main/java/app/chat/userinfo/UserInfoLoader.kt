/*
 * Saves a chat user's preview into the local Room user table. The preview is serialized to JSON
 * and parsed back as OtherUserInfo, so fields with matching names carry over; userId is then taken
 * from the model before the row is inserted.
 */
package app.chat.userinfo

import androidx.room.CoroutinesRoom
import app.chat.db.InsertOtherUserInfoCallable
import app.chat.db.OtherUserInfo
import app.chat.db.OtherUserInfoDao
import app.chat.db.OtherUserInfoDaoImpl
import com.google.gson.Gson
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.chat.model.ChatModel
import com.tech.chat.db.UsersDatabase

class UserInfoLoader(
    private val model: ChatModel,
    private val preview: UserPreviewInfo
) {
    suspend fun loadUserInfo() {
        val gson = Gson()
        val userDao: OtherUserInfoDao = UsersDatabase.getInstance().userDao()
        val json: String = gson.toJson(preview)
        val userInfo = gson.fromJson(json, OtherUserInfo::class.java)
        userInfo.userId = model.userId.toInt()
        // Insert the converted user info inside a Room transaction
        val daoImpl = userDao as OtherUserInfoDaoImpl
        CoroutinesRoom.execute(daoImpl.__db, true, InsertOtherUserInfoCallable(daoImpl, userInfo))
    }
}
