package app.chat.db;

import androidx.room.Dao;

/**
 * Room DAO type for user_conversation_ext; UserConversationExtDaoImpl implements it.
 */
@Dao
public interface UserConversationExtDao {
}
