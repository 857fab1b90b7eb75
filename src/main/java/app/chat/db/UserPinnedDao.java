/*
 * Declares a blocking insert and a suspending read of pinned user_pinned rows.
 */
package app.chat.db;

import androidx.room.Dao;

import java.util.List;

@Dao
public interface UserPinnedDao {
    void insert(UserPinned userPinned);

    Object getTopPinned(kotlin.coroutines.Continuation<? super List<UserPinned>> continuation);
}
