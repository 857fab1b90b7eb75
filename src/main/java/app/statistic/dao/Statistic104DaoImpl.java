/*
 * Room data access for the StatisticBean104 table, mirroring the 101 DAO but also keeping its
 * insert adapter. insert writes one bean inside its own transaction. queryBatch reads up to 50
 * rows back into beans. StatisticUploader pulls batches through queryBatch, then deletes each
 * uploaded row through the public deletionAdapter, wrapping every delete in a transaction on
 * database. All three adapters and queries share the one RoomDatabase given to the constructor.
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

import com.evnevo.statistic.core.bean.StatisticBean104;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: Statistic104DaoImpl
 */
public final class Statistic104DaoImpl implements Statistic104Dao {
    /**
     * Shared with callers of deletionAdapter, which open their own transactions on it because the
     * adapter does not.
     */
    public final RoomDatabase database;
    /**
     * Built in the constructor with INSERT OR REPLACE, so insert overwrites a row whose id already
     * exists.
     */
    public final EntityInsertionAdapter<StatisticBean104> insertionAdapter;
    /**
     * Delete-by-id adapter. It is public because StatisticUploader removes uploaded rows through
     * it directly rather than through a DAO method.
     */
    public final EntityDeletionOrUpdateAdapter<StatisticBean104> deletionAdapter;

    /**
     * Returns up to 50 rows with no ORDER BY, or an empty list when the table is empty. The same
     * rows come back on every call until they are deleted, so draining the table depends on
     * deleting each batch.
     */
    public List<StatisticBean104> queryBatch() {
        // No placeholders, hence 0 arguments. The pooled statement is released in the finally
        // block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from statisticbean104 limit 50", 0);
        this.database.assertNotSuspendingTransaction();
        // false skips copying the cursor, and the null signal means the query cannot be cancelled.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);

        List<StatisticBean104> list;
        try {
            // A missing column makes getColumnIndexOrThrow throw before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPn = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
            int _cursorIndexOfCt = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
            int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            int _cursorIndexOfUi = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
            int _cursorIndexOfAi = CursorUtil.getColumnIndexOrThrow(_cursor, "ai");
            int _cursorIndexOfAt = CursorUtil.getColumnIndexOrThrow(_cursor, "at");
            int _cursorIndexOfSm = CursorUtil.getColumnIndexOrThrow(_cursor, "sm");
            int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
            int _cursorIndexOfVn = CursorUtil.getColumnIndexOrThrow(_cursor, "vn");
            int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
            int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
            int _cursorIndexOfOj = CursorUtil.getColumnIndexOrThrow(_cursor, "oj");
            int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
            int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
            int _cursorIndexOfSr = CursorUtil.getColumnIndexOrThrow(_cursor, "sr");
            int _cursorIndexOfTb = CursorUtil.getColumnIndexOrThrow(_cursor, "tb");
            int _cursorIndexOfMk = CursorUtil.getColumnIndexOrThrow(_cursor, "mk");
            int _cursorIndexOfOb = CursorUtil.getColumnIndexOrThrow(_cursor, "ob");
            // The LIMIT keeps the row count, and so this initial capacity, at 50 or below.
            ArrayList<StatisticBean104> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                StatisticBean104 _item = new StatisticBean104();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setPn(_cursor.getInt(_cursorIndexOfPn));
                _item.setCt(_cursor.getString(_cursorIndexOfCt));
                _item.setPi(_cursor.getString(_cursorIndexOfPi));
                _item.setUi(_cursor.getString(_cursorIndexOfUi));
                _item.setAi(_cursor.getString(_cursorIndexOfAi));
                _item.setAt(_cursor.getString(_cursorIndexOfAt));
                _item.setSm(_cursor.getString(_cursorIndexOfSm));
                _item.setVc(_cursor.getString(_cursorIndexOfVc));
                _item.setVn(_cursor.getString(_cursorIndexOfVn));
                _item.setCh(_cursor.getInt(_cursorIndexOfCh));
                _item.setOp(_cursor.getString(_cursorIndexOfOp));
                _item.setOj(_cursor.getString(_cursorIndexOfOj));
                _item.setAc(_cursor.getString(_cursorIndexOfAc));
                _item.setEt(_cursor.getString(_cursorIndexOfEt));
                _item.setSr(_cursor.getString(_cursorIndexOfSr));
                _item.setTb(_cursor.getString(_cursorIndexOfTb));
                _item.setMk(_cursor.getString(_cursorIndexOfMk));
                _item.setOb(_cursor.getString(_cursorIndexOfOb));
                _result.add(_item);
            }

            list = _result;
        } finally {
            // Closing and releasing happen even when reading throws, so the pooled statement is
            // not lost.
            _cursor.close();
            _statement.release();
        }
        return list;
    }

    @Override
    public void insert(StatisticBean104 bean) {
        // Checked before beginTransaction so a call from inside a suspending transaction fails at
        // once.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The insert runs inside this transaction. If it throws, setTransactionSuccessful is
            // skipped, and endTransaction in the finally block rolls the write back.
            this.insertionAdapter.insert(bean);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public Statistic104DaoImpl(@NotNull RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<StatisticBean104>(database) {
            @NotNull
            @Override
            public String createQuery() {
                // An id of 0 is stored as NULL through nullif, so a new bean is not written under
                // key 0. A nonzero id replaces the row that already has it.
                return "INSERT OR REPLACE INTO `StatisticBean104` (`id`,`pn`,`ct`,`pi`,`ui`,`ai`,`at`,`sm`,`vc`,`vn`,`ch`,`op`,`oj`,`ac`,`et`,`sr`,`tb`,`mk`,`ob`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, StatisticBean104 value) {
                // Bound by position: indexes 1 to 19 follow the column list in the INSERT text, so
                // both must change together.
                statement.bindLong(1, (long)value.getId());
                statement.bindLong(2, (long)value.getPn());
                // Each nullable string is checked because bindString cannot accept null; an absent
                // value becomes SQL NULL.
                if (value.getCt() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getCt());
                }

                if (value.getPi() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPi());
                }

                if (value.getUi() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getUi());
                }

                if (value.getAi() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getAi());
                }

                if (value.getAt() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getAt());
                }

                if (value.getSm() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getSm());
                }

                if (value.getVc() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getVc());
                }

                if (value.getVn() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getVn());
                }

                // ch, like id and pn, is a primitive and needs no null branch.
                statement.bindLong(11, (long)value.getCh());
                if (value.getOp() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getOp());
                }

                if (value.getOj() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getOj());
                }

                if (value.getAc() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getAc());
                }

                if (value.getEt() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getEt());
                }

                if (value.getSr() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getSr());
                }

                if (value.getTb() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getTb());
                }

                if (value.getMk() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getMk());
                }

                if (value.getOb() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getOb());
                }

            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StatisticBean104>(database) {
            @NotNull
            @Override
            public String createQuery() {
                return "DELETE FROM `StatisticBean104` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, StatisticBean104 value) {
                // Only the id is bound; the rest of the bean does not affect which row is deleted.
                statement.bindLong(1, (long)value.getId());
            }
        };
    }
}
