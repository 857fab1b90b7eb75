package app.chat.db;

import androidx.room.Dao;

import java.util.List;

/**
 * Room DAO for other_user_info; OtherUserInfoDaoImpl implements it.
 */
@Dao
public interface OtherUserInfoDao {
    List<OtherUserInfo> getByUserId(int userId);
}
