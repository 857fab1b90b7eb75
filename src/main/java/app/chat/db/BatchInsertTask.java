/*
 * Callable that inserts a list of entities through the insertion adapter of a UserRelationshipDao2
 * in one transaction. It returns Kotlin's Unit, the value a suspending Room call expects.
 */
package app.chat.db;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public class BatchInsertTask implements Callable {
    public final UserRelationshipDao2 dao;
    public final List items;

    public BatchInsertTask(UserRelationshipDao2 userRelationshipDao2, List list) {
        this.dao = userRelationshipDao2;
        this.items = list;
    }

    public Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.items);
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction in finally rolls every row back if insert threw before
            // setTransactionSuccessful.
            this.dao.database.endTransaction();
        }
    }
}
