/*
 * Stores a VIP id as the UserRelated row "keyUserVipId" through the model's DAO. launch runs
 * saveUserVipId on GlobalScope without waiting for it, while callers inside a coroutine can await
 * saveUserVipId directly.
 */
package app.subscription

import androidx.room.CoroutinesRoom
import app.chat.db.UserRelated
import app.chat.db.UserRelatedDaoImpl
import app.chat.db.UserRelatedInsertTask
import com.tech.chat.privileges.MyPrivilegesModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SaveUserVipId(private val model: MyPrivilegesModel, private val vipId: String) {
    fun launch() {
        GlobalScope.launch { saveUserVipId() }
    }

    suspend fun saveUserVipId() {
        val dao = model.preferences as UserRelatedDaoImpl
        // 在事务中写入 keyUserVipId 记录
        CoroutinesRoom.execute(
            dao.database,
            true,
            UserRelatedInsertTask(dao, UserRelated("keyUserVipId", vipId))
        )
    }
}
