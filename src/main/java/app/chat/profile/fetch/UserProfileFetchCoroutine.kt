/*
 * Each preview record is copied into an OtherUserInfo through a Gson round trip, given targetId as
 * its userId, and inserted through Room's coroutine executor inside a transaction. The records are
 * handled one after another, and an empty list inserts nothing.
 */
package app.chat.profile.fetch

import androidx.room.CoroutinesRoom
import com.google.gson.Gson
import com.tech.chat.bean.UserPreviewInfo
import com.tech.chat.db.UsersDatabase
import app.chat.db.InsertOtherUserInfoCallable
import app.chat.db.OtherUserInfo
import app.chat.db.OtherUserInfoDaoImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Saves the previewed user's info as the local record of the chat target; launched as a coroutine
 * block by MessageModel.checkProfileForChat.
 */
class UserProfileFetchCoroutine(
    private val targetId: String,
    private val cloudDataList: ArrayList<UserPreviewInfo>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gson = Gson()
        for (previewInfo in cloudDataList) {

        val json = gson.toJson(previewInfo)
        // Only fields whose JSON names match OtherUserInfo carry over; the rest keep their
        // defaults.
        val userInfo = gson.fromJson(json, OtherUserInfo::class.java)
        // Every record gets the same userId. A non-numeric targetId throws NumberFormatException
        // and ends the loop, and earlier inserts stay.
        userInfo.userId = targetId.toInt()

        // The cast throws ClassCastException if userDao returns a different implementation.
        val dao = UsersDatabase.getInstance().userDao() as OtherUserInfoDaoImpl
        // Passing true runs the insert inside a transaction, and execute suspends until it
        // finishes, so the next record starts only after this one is stored.
        CoroutinesRoom.execute(dao.__db, true, InsertOtherUserInfoCallable(dao, userInfo))
        }
    }

}
