package app.chat.db;

import androidx.room.Dao;

/**
 * Room DAO type for user_related.
 */
@Dao
public interface UserRelatedDao {
}
