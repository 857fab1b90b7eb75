/*
 * Declares insert, bulk insert, full read and read by id for user_conversation_ext rows.
 */
package app.chat.db;

import androidx.room.Dao;

import java.util.List;

@Dao
public interface UserConversationExtDao {
    void insert(UserConversationExt userConversationExt);

    void insertAll(List<UserConversationExt> userConversationExt);

    List<UserConversationExt> getAll();

    UserConversationExt getById(String id);
}
