package app.chat.db;

import androidx.room.Dao;

/**
 * Room DAO type for user_relationship.
 */
@Dao
public interface UserRelationshipDao {
}
