/*
 * Callable, created by UserRelatedDaoImpl.insertSuspend, that inserts one UserRelated through the
 * DAO's adapter inside a transaction and returns Kotlin's Unit.
 */
package app.chat.db;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class UserRelatedInsertTask implements Callable {
    public final UserRelatedDaoImpl dao;
    public final UserRelated entity;

    public UserRelatedInsertTask(UserRelatedDaoImpl userRelatedDaoImpl, UserRelated userRelated) {
        this.dao = userRelatedDaoImpl;
        this.entity = userRelated;
    }

    public Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.entity);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // Rolls back if insert threw before setTransactionSuccessful.
            this.dao.database.endTransaction();
        }
    }
}
