/*
 * Room DAO implementation for the key-value table user_related. Writes go through one insertion
 * adapter, either directly under a transaction or, in the suspending form, through
 * UserRelatedInsertTask. Reads run the same select by key and map each row to a UserRelated, once
 * on the calling thread and once inside CoroutinesRoom.execute. Each read acquires its own pooled
 * query and releases it after the cursor closes.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class UserRelatedDaoImpl implements UserRelatedDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<UserRelated> insertionAdapter;

    public UserRelatedDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<UserRelated>(roomDatabase) {
            public String createQuery() {
                // With OR REPLACE, a new row that violates a uniqueness constraint makes SQLite
                // delete the clashing row and insert this one, so the write overwrites instead of
                // failing.
                return "INSERT OR REPLACE INTO `user_related` (`key`,`value`) VALUES (?,?)";
            }

            // Position 1 is key and position 2 is value, matching the column list; nulls bind SQL
            // NULL.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, UserRelated userRelated) {
                if (userRelated.getKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, userRelated.getKey());
                }
                String value = userRelated.value;
                if (value == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, value);
                }
            }
        };
    }

    public void insert(UserRelated userRelated) {
        // Blocking write: after Room's suspending-transaction check, it commits on success or
        // rolls back in finally if the adapter throws.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(userRelated);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every row whose key equals the argument, in cursor order. A null key binds NULL,
     * which matches no row, so the result is empty.
     */
    public List<UserRelated> findByKey(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user_related where `key` = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new UserRelated(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public Object findByKeySuspend(final String str, Continuation<? super List<UserRelated>> continuation) {
        // The query is bound here on the caller's thread and released inside the Callable after
        // the read, so it must not be used again once execute is called.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from user_related where `key` = ?", 1);
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        // false means Room opens no transaction. It runs the Callable on the database's query
        // executor and resumes the continuation with the list or the thrown exception.
        return CoroutinesRoom.execute(this.database, false, (Callable) new Callable<List<UserRelated>>() {
            public List<UserRelated> call() throws Exception {
                Cursor cursor = DBUtil.query(UserRelatedDaoImpl.this.database, query, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new UserRelated(cursor.getString(columnIndexOrThrow), cursor.getString(columnIndexOrThrow2)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /** The suspending insert: UserRelatedInsertTask runs in a transaction through CoroutinesRoom. */
    public Object insertSuspend(UserRelated userRelated, Continuation<? super kotlin.Unit> continuation) {
        // Passing true makes Room wrap the task in a transaction. The task also begins its own
        // transaction, which nests inside that one.
        return CoroutinesRoom.execute(this.database, true, new UserRelatedInsertTask(this, userRelated), continuation);
    }
}
