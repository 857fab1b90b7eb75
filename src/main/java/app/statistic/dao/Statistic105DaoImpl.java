/*
 * Room implementation of Statistic105Dao over the given RoomDatabase. queryBatch runs the 50-row
 * select, copies each row into a new StatisticBean105 column by column, and closes the cursor and
 * releases the statement before returning. The constructor builds a deletion adapter whose
 * statement removes one row by its id. No transaction wraps the read.
 */
package app.statistic.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnevo.statistic.core.bean.StatisticBean105;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: Statistic105DaoImpl
 */
public final class Statistic105DaoImpl implements Statistic105Dao {
    /**
     * Shared with the uploader, which runs its delete transactions on it directly.
     */
    public final RoomDatabase database;
    /**
     * Used by the uploader to delete rows by id after a successful upload.
     */
    public final EntityDeletionOrUpdateAdapter<StatisticBean105> deletionAdapter;

    /**
     * The deletion adapter is built once here so its compiled statement can be reused across
     * deletes instead of being prepared each time.
     */
    public Statistic105DaoImpl(@NotNull RoomDatabase database) {
        this.database = database;
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StatisticBean105>(database) {
            @NotNull
            @Override
            public String createQuery() {
                // Rows are matched by id alone; the bean's other fields play no part in the
                // delete.
                return "DELETE FROM `StatisticBean105` WHERE `id` = ?";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, StatisticBean105 value) {
                // The int id is widened to long and bound to the only placeholder.
                statement.bindLong(1, (long)value.getId());
            }
        };
    }

    @Override
    public List<StatisticBean105> queryBatch() {
        // Zero bind arguments; the statement comes from Room's pool and is given back by release
        // in the finally block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from statisticbean105 limit 50", 0);
        // Throws if this thread is inside a suspending transaction, where a blocking query must
        // not run.
        this.database.assertNotSuspendingTransaction();
        // false asks for the live cursor rather than an in-memory copy, so it stays open until
        // closed in finally.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, (CancellationSignal)null);
        try {
            // Indexes are looked up by name once before the loop; a column missing from the table
            // throws IllegalArgumentException instead of reading a wrong column.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfPn = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
            int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
            int _cursorIndexOfCt = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
            int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
            int _cursorIndexOfUi = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
            int _cursorIndexOfAi = CursorUtil.getColumnIndexOrThrow(_cursor, "ai");
            int _cursorIndexOfAt = CursorUtil.getColumnIndexOrThrow(_cursor, "at");
            int _cursorIndexOfSm = CursorUtil.getColumnIndexOrThrow(_cursor, "sm");
            int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
            int _cursorIndexOfVn = CursorUtil.getColumnIndexOrThrow(_cursor, "vn");
            int _cursorIndexOfAp = CursorUtil.getColumnIndexOrThrow(_cursor, "ap");
            int _cursorIndexOfAd = CursorUtil.getColumnIndexOrThrow(_cursor, "ad");
            int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
            int _cursorIndexOfSe = CursorUtil.getColumnIndexOrThrow(_cursor, "se");
            int _cursorIndexOfSr = CursorUtil.getColumnIndexOrThrow(_cursor, "sr");
            int _cursorIndexOfSa = CursorUtil.getColumnIndexOrThrow(_cursor, "sa");
            int _cursorIndexOfPt = CursorUtil.getColumnIndexOrThrow(_cursor, "pt");
            // Presized from the row count, which the LIMIT caps at 50.
            ArrayList<StatisticBean105> _result = new ArrayList<>(_cursor.getCount());
            // An empty table skips the loop and returns an empty list, not null.
            while(_cursor.moveToNext()) {
                StatisticBean105 _item = new StatisticBean105();
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setPn(_cursor.getInt(_cursorIndexOfPn));
                _item.setCh(_cursor.getInt(_cursorIndexOfCh));
                // getString gives null for a NULL column, so these string fields may be null.
                _item.setCt(_cursor.getString(_cursorIndexOfCt));
                _item.setPi(_cursor.getString(_cursorIndexOfPi));
                _item.setUi(_cursor.getString(_cursorIndexOfUi));
                _item.setAi(_cursor.getString(_cursorIndexOfAi));
                _item.setAt(_cursor.getString(_cursorIndexOfAt));
                _item.setSm(_cursor.getString(_cursorIndexOfSm));
                _item.setVc(_cursor.getString(_cursorIndexOfVc));
                _item.setVn(_cursor.getString(_cursorIndexOfVn));
                _item.setAp(_cursor.getString(_cursorIndexOfAp));
                _item.setAd(_cursor.getString(_cursorIndexOfAd));
                _item.setAc(_cursor.getString(_cursorIndexOfAc));
                _item.setSe(_cursor.getString(_cursorIndexOfSe));
                _item.setSr(_cursor.getString(_cursorIndexOfSr));
                // sa is read with getInt, unlike the string columns beside it.
                _item.setSa(_cursor.getInt(_cursorIndexOfSa));
                _item.setPt(_cursor.getString(_cursorIndexOfPt));
                _result.add(_item);
            }
            // The return value is built before finally runs, so every row is copied out before the
            // cursor closes.
            return _result;
        } finally {
            // Both close and release run even when a lookup throws, so neither the cursor nor the
            // pooled statement is left open.
            _cursor.close();
            _statement.release();
        }
    }
}
