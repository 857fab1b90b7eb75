package app.chat.db;

import androidx.room.Dao;

/**
 * Room DAO type for user_pinned; UserPinnedDaoImpl implements it.
 */
@Dao
public interface UserPinnedDao {
}
