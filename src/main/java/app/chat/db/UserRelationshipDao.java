/*
 * Room DAO contract for user_relationship rows: a single insert and a batch insert, lookups by one
 * user id or a list of ids, and three parameterless list queries. Most reads come in both a
 * blocking and a suspending form.
 */
package app.chat.db;

import androidx.room.Dao;

import java.util.List;

import kotlin.coroutines.Continuation;

@Dao
public interface UserRelationshipDao {
    void insert(UserRelationship userRelationship);

    void insertAll(List<UserRelationship> userRelationships);

    List<UserRelationship> getByUserId(int uid);

    /**
     * Suspending form: returns either the list or Kotlin's suspension marker, with the result
     * delivered through the continuation.
     */
    Object getByUserIdSuspended(int uid, Continuation<? super List<UserRelationship>> continuation);

    List<UserRelationship> getByUserIds(List<Integer> uids);

    Object getByUserIdsSuspended(List<Integer> uids, Continuation<? super List<UserRelationship>> continuation);

    List<UserRelationship> getLikeMe();

    List<UserRelationship> getCancelLikeMe();

    Object getCancelLikeMeSuspended(Continuation<? super List<UserRelationship>> continuation);

    List<UserRelationship> getMeCancelLike();

    Object getMeCancelLikeSuspended(Continuation<? super List<UserRelationship>> continuation);
}
