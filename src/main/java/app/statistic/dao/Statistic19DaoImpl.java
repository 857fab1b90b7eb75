/*
 * Room implementation of Statistic19Dao over the given RoomDatabase. The constructor builds three
 * statement adapters, for insert, delete and update, each binding one StatisticBean19 into its
 * placeholders, and each write method runs its adapter inside a transaction. Both reads go through
 * queryOne, which maps the first row of its query onto a new bean column by column. Every method
 * checks that the thread is not inside a suspending transaction, and each releases its cursor,
 * statement or transaction in a finally block.
 */
package app.statistic.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnevo.statistic.core.bean.StatisticBean19;

import org.jetbrains.annotations.NotNull;

/**
 * @className: Statistic19DaoImpl
 */
public final class Statistic19DaoImpl implements Statistic19Dao {
    /**
     * Shared by the three adapters and both reads; each write opens and ends its own transaction
     * on it.
     */
    public final RoomDatabase database;
    /**
     * Statements built from these adapters are prepared once and reused across calls.
     */
    public final EntityInsertionAdapter<StatisticBean19> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<StatisticBean19> deletionAdapter;
    public final EntityDeletionOrUpdateAdapter<StatisticBean19> updateAdapter;

    /**
     * All three adapters are built eagerly with the database, so they exist before the first
     * write.
     */
    public Statistic19DaoImpl(@NotNull RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StatisticBean19>(database) {
            @NotNull
            @Override
            public String createQuery() {
                // nullif(?, 0) stores an id of 0 as NULL, so a bean not yet given an id does not
                // write 0 as its key; a nonzero id such as 7 replaces any existing row 7 because
                // of OR REPLACE.
                return "INSERT OR REPLACE INTO `StatisticBean19` (`id`,`re`,`se`,`pn`,`mp`,`uo`,`ch`,`ct`,`pi`,`ui`,`ai`,`at`,`os`,`rm`,`md`,`sm`,`la`,`vc`,`vn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, StatisticBean19 value) {
                // Placeholder 1 takes id and 2 to 19 follow the column list order of the INSERT
                // text, so a reordering there must be matched here.
                statement.bindLong(1, (long)value.getId());
                // Each nullable string is bound as NULL explicitly, because bindString does not
                // accept null.
                if (value.getRe() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getRe());
                }
                if (value.getSe() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSe());
                }
                // pn, mp, uo and ch come from int getters, widened to long with no null branch.
                statement.bindLong(4, (long)value.getPn());
                statement.bindLong(5, (long)value.getMp());
                statement.bindLong(6, (long)value.getUo());
                statement.bindLong(7, (long)value.getCh());
                if (value.getCt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCt());
                }
                if (value.getPi() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPi());
                }
                if (value.getUi() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getUi());
                }
                if (value.getAi() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAi());
                }
                if (value.getAt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAt());
                }
                if (value.getOs() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getOs());
                }
                if (value.getRm() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getRm());
                }
                if (value.getMd() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getMd());
                }
                if (value.getSm() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSm());
                }
                if (value.getLa() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getLa());
                }
                if (value.getVc() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getVc());
                }
                if (value.getVn() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getVn());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StatisticBean19>(database) {
            @NotNull
            @Override
            public String createQuery() {
                // Deletes match on id only; the other fields of the bean are ignored.
                return "DELETE FROM `StatisticBean19` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, StatisticBean19 value) {
                // A bean whose id matches no row deletes nothing and does not throw.
                statement.bindLong(1, (long)value.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StatisticBean19>(database) {
            @NotNull
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure undo this statement and throw; the
                // surrounding transaction in update is then never marked successful and rolls
                // back.
                return "UPDATE OR ABORT `StatisticBean19` SET `id` = ?,`re` = ?,`se` = ?,`pn` = ?,`mp` = ?,`uo` = ?,`ch` = ?,`ct` = ?,`pi` = ?,`ui` = ?,`ai` = ?,`at` = ?,`os` = ?,`rm` = ?,`md` = ?,`sm` = ?,`la` = ?,`vc` = ?,`vn` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, StatisticBean19 value) {
                // Placeholders 1 to 19 are bound in the same order as in the insert adapter.
                statement.bindLong(1, (long)value.getId());
                if (value.getRe() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getRe());
                }
                if (value.getSe() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getSe());
                }
                statement.bindLong(4, (long)value.getPn());
                statement.bindLong(5, (long)value.getMp());
                statement.bindLong(6, (long)value.getUo());
                statement.bindLong(7, (long)value.getCh());
                if (value.getCt() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCt());
                }
                if (value.getPi() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPi());
                }
                if (value.getUi() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getUi());
                }
                if (value.getAi() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getAi());
                }
                if (value.getAt() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getAt());
                }
                if (value.getOs() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getOs());
                }
                if (value.getRm() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getRm());
                }
                if (value.getMd() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getMd());
                }
                if (value.getSm() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSm());
                }
                if (value.getLa() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getLa());
                }
                if (value.getVc() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getVc());
                }
                if (value.getVn() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getVn());
                }
                // Placeholder 20 is the WHERE id and comes from the same getId as placeholder 1,
                // so the row keeps its id; a bean with id 7 rewrites row 7, and if no row 7 exists
                // nothing changes.
                statement.bindLong(20, (long)value.getId());
            }
        };
    }

    @Override
    public StatisticBean19 query() {
        // Order is left to SQLite, so this may be any row of the table.
        return queryOne("select * from statisticbean19 limit 1");
    }

    @Override
    public StatisticBean19 queryLatest() {
        // Sorting by id descending makes this the row with the largest id; for ids 3, 8 and 5 it
        // returns 8.
        return queryOne("select * from statisticbean19 order by id desc limit 1");
    }

    /**
     * Reads the first row the query returns, or null when the table is empty.
     */
    private StatisticBean19 queryOne(String sql) {
        // The SQL has no arguments, so zero bind slots are acquired.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 0);
        // Throws if this thread holds a suspending transaction, where a blocking read must not
        // run.
        this.database.assertNotSuspendingTransaction();
        // false keeps the live cursor rather than an in-memory copy; it is closed in finally.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);
        try {
            // Every column index is looked up by name before reading; if a column is absent,
            // IllegalArgumentException is thrown and finally still closes the cursor.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfRe = CursorUtil.getColumnIndexOrThrow(_cursor, "re");
            int _cursorIndexOfSe = CursorUtil.getColumnIndexOrThrow(_cursor, "se");
            int _cursorIndexOfPn = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
            int _cursorIndexOfMp = CursorUtil.getColumnIndexOrThrow(_cursor, "mp");
            int _cursorIndexOfUo = CursorUtil.getColumnIndexOrThrow(_cursor, "uo");
            int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
            int _cursorIndexOfCt = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
            int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            int _cursorIndexOfUi = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
            int _cursorIndexOfAi = CursorUtil.getColumnIndexOrThrow(_cursor, "ai");
            int _cursorIndexOfAt = CursorUtil.getColumnIndexOrThrow(_cursor, "at");
            int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
            int _cursorIndexOfRm = CursorUtil.getColumnIndexOrThrow(_cursor, "rm");
            int _cursorIndexOfMd = CursorUtil.getColumnIndexOrThrow(_cursor, "md");
            int _cursorIndexOfSm = CursorUtil.getColumnIndexOrThrow(_cursor, "sm");
            int _cursorIndexOfLa = CursorUtil.getColumnIndexOrThrow(_cursor, "la");
            int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
            int _cursorIndexOfVn = CursorUtil.getColumnIndexOrThrow(_cursor, "vn");
            // Stays null unless moveToFirst finds a row.
            StatisticBean19 _item = null;
            // Only the first row is read; LIMIT 1 in the SQL of both callers allows no more.
            if (_cursor.moveToFirst()) {
                _item = new StatisticBean19();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                // String columns come back null when the stored value is NULL.
                _item.setRe(_cursor.getString(_cursorIndexOfRe));
                _item.setSe(_cursor.getString(_cursorIndexOfSe));
                // pn, mp, uo and ch are read as ints, matching the long bindings on write.
                _item.setPn(_cursor.getInt(_cursorIndexOfPn));
                _item.setMp(_cursor.getInt(_cursorIndexOfMp));
                _item.setUo(_cursor.getInt(_cursorIndexOfUo));
                _item.setCh(_cursor.getInt(_cursorIndexOfCh));
                _item.setCt(_cursor.getString(_cursorIndexOfCt));
                _item.setPi(_cursor.getString(_cursorIndexOfPi));
                _item.setUi(_cursor.getString(_cursorIndexOfUi));
                _item.setAi(_cursor.getString(_cursorIndexOfAi));
                _item.setAt(_cursor.getString(_cursorIndexOfAt));
                _item.setOs(_cursor.getString(_cursorIndexOfOs));
                _item.setRm(_cursor.getString(_cursorIndexOfRm));
                _item.setMd(_cursor.getString(_cursorIndexOfMd));
                _item.setSm(_cursor.getString(_cursorIndexOfSm));
                _item.setLa(_cursor.getString(_cursorIndexOfLa));
                _item.setVc(_cursor.getString(_cursorIndexOfVc));
                _item.setVn(_cursor.getString(_cursorIndexOfVn));
            }
            // Returned before finally runs, after every field has been copied from the cursor.
            return _item;
        } finally {
            // The cursor is closed and the pooled statement released on every path, including a
            // thrown lookup.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(StatisticBean19 bean) {
        // Checked before opening a blocking transaction, which must not nest inside a suspending
        // one.
        this.database.assertNotSuspendingTransaction();
        // The transaction makes the insert all or nothing.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(bean);
            // Marks success only after insert returns; if it throws, this line is skipped and the
            // transaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs on every path, committing when marked successful and rolling
            // back otherwise.
            this.database.endTransaction();
        }
    }

    @Override
    public void update(StatisticBean19 bean) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle returns the count of rows changed, which is dropped here, so a bean with no
            // matching row is not reported to the caller.
            this.updateAdapter.handle(bean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(StatisticBean19 bean) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // As in update, the number of deleted rows is dropped, so deleting a bean with no
            // stored row returns normally.
            this.deletionAdapter.handle(bean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
