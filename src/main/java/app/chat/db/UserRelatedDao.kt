/*
 * Declares Room access to UserRelated rows: insert and lookup by key, each in blocking and
 * suspending forms.
 */
package app.chat.db

import androidx.room.Dao

/**
 * Room DAO type for user_related.
 */
@Dao
interface UserRelatedDao {
    fun insert(userRelated: UserRelated)

    fun findByKey(str: String?): List<UserRelated>

    suspend fun findByKeySuspend(str: String?): List<UserRelated>

    suspend fun insertSuspend(userRelated: UserRelated)
}
