package app.chat.db;

import androidx.room.Dao;

/**
 * Room DAO for other_user_info. It declares no methods. Its queries live on OtherUserInfoDaoImpl.
 */
@Dao
public interface OtherUserInfoDao {
}
