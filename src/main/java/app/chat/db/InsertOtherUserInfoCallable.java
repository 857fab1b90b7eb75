/*
 * Inserts or replaces one OtherUserInfo row inside its own transaction, for callers that run work
 * as a Callable and expect Kotlin's Unit back.
 */
package app.chat.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class InsertOtherUserInfoCallable implements Callable<Unit> {
    public final OtherUserInfoDaoImpl dao;
    public final OtherUserInfo userInfo;

    public InsertOtherUserInfoCallable(OtherUserInfoDaoImpl dao, OtherUserInfo userInfo) {
        this.dao = dao;
        this.userInfo = userInfo;
    }

    @Override
    public Unit call() {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfOtherUserInfo.insert(userInfo);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // If the insert throws, the transaction ends without being marked successful and is
            // rolled back.
            dao.__db.endTransaction();
        }
    }
}
