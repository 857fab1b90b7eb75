package app.chat.db;

import androidx.room.Dao;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Room DAO type for user_related.
 */
@Dao
public interface UserRelatedDao {
    void insert(UserRelated userRelated);

    List<UserRelated> findByKey(String str);

    Object findByKeySuspend(String str, Continuation<? super List<UserRelated>> continuation);
}
