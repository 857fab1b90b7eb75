/*
 * Maps `StatisticBean59` rows to and from an SQLite table through Room. The constructor builds two
 * adapters on the same database: an insert-or-replace adapter that binds all 22 columns, and a
 * delete adapter keyed on `id`, which is kept in a field. `loadStatistics` runs a plain query,
 * resolves every column index once and copies each row into a new bean. Column order in the insert
 * SQL, the bind indexes and the cursor reads must stay aligned whenever a column is added or
 * renamed.
 */
package app.statistic.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.evnevo.statistic.core.bean.StatisticBean59;

import java.util.ArrayList;
import java.util.List;

public final class StatisticDaoImpl implements Statistic59Dao {
  /**
   * Room database that the query and both adapters run against; it is passed in, so this class
   * does not open or close it.
   */
  public final RoomDatabase database;

  /**
   * Deletes by primary key only, so a bean whose other fields are stale still removes the right
   * row as long as its `id` matches.
   */
  public final EntityDeletionOrUpdateAdapter<StatisticBean59> deletionAdapter;

  public StatisticDaoImpl(RoomDatabase __db) {
    this.database = __db;
    new EntityInsertionAdapter<StatisticBean59>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an `id` of 0 into NULL, letting SQLite assign a new key; for
        // example a bean with `id` 0 becomes a fresh row, while a bean with `id` 7 replaces row 7
        // because of OR REPLACE.
        return "INSERT OR REPLACE INTO `StatisticBean59` (`id`,`pn`,`ct`,`pi`,`ui`,`ai`,`at`,`sm`,`vc`,`vn`,`ch`,`op`,`oj`,`ac`,`et`,`sr`,`tb`,`mk`,`ob`,`od`,`mk1`,`mk2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticBean59 value) {
        // Placeholders are 1-based and follow the column list above: `id` is 1 and `mk2` is 22.
        // `id`, `pn` and `ch` are primitives, so they are bound with no null check.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPn());
        // Each nullable string is bound as SQL NULL rather than passed to `bindString`, so a null
        // field is stored as NULL and reads back as null.
        if (value.getCt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCt());
        }
        if (value.getPi() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPi());
        }
        if (value.getUi() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUi());
        }
        if (value.getAi() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAi());
        }
        if (value.getAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAt());
        }
        if (value.getSm() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSm());
        }
        if (value.getVc() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVc());
        }
        if (value.getVn() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVn());
        }
        // `ch` is the third primitive column and, like `id` and `pn`, is always stored as an
        // integer.
        stmt.bindLong(11, value.getCh());
        if (value.getOp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOp());
        }
        if (value.getOj() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getOj());
        }
        if (value.getAc() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAc());
        }
        if (value.getEt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEt());
        }
        if (value.getSr() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSr());
        }
        if (value.getTb() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTb());
        }
        if (value.getMk() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMk());
        }
        if (value.getOb() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getOb());
        }
        if (value.getOd() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getOd());
        }
        if (value.getMk1() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getMk1());
        }
        if (value.getMk2() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getMk2());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<StatisticBean59>(__db) {
      @Override
      public String createQuery() {
        // Only `id` is used, so the binder below fills a single placeholder.
        return "DELETE FROM `StatisticBean59` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatisticBean59 value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public List<StatisticBean59> loadStatistics() {
    // Returns at most 50 rows, and with no ORDER BY SQLite picks which 50.
    final String _sql = "select * from statisticbean59 limit 50";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room check that this blocking read is not made from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // `false` asks Room not to copy the cursor into memory, and `null` means the query has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up once before the loop; a missing column throws here instead of
      // producing a half-filled bean.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPn = CursorUtil.getColumnIndexOrThrow(_cursor, "pn");
      final int _cursorIndexOfCt = CursorUtil.getColumnIndexOrThrow(_cursor, "ct");
      final int _cursorIndexOfPi = CursorUtil.getColumnIndexOrThrow(_cursor, "pi");
      final int _cursorIndexOfUi = CursorUtil.getColumnIndexOrThrow(_cursor, "ui");
      final int _cursorIndexOfAi = CursorUtil.getColumnIndexOrThrow(_cursor, "ai");
      final int _cursorIndexOfAt = CursorUtil.getColumnIndexOrThrow(_cursor, "at");
      final int _cursorIndexOfSm = CursorUtil.getColumnIndexOrThrow(_cursor, "sm");
      final int _cursorIndexOfVc = CursorUtil.getColumnIndexOrThrow(_cursor, "vc");
      final int _cursorIndexOfVn = CursorUtil.getColumnIndexOrThrow(_cursor, "vn");
      final int _cursorIndexOfCh = CursorUtil.getColumnIndexOrThrow(_cursor, "ch");
      final int _cursorIndexOfOp = CursorUtil.getColumnIndexOrThrow(_cursor, "op");
      final int _cursorIndexOfOj = CursorUtil.getColumnIndexOrThrow(_cursor, "oj");
      final int _cursorIndexOfAc = CursorUtil.getColumnIndexOrThrow(_cursor, "ac");
      final int _cursorIndexOfEt = CursorUtil.getColumnIndexOrThrow(_cursor, "et");
      final int _cursorIndexOfSr = CursorUtil.getColumnIndexOrThrow(_cursor, "sr");
      final int _cursorIndexOfTb = CursorUtil.getColumnIndexOrThrow(_cursor, "tb");
      final int _cursorIndexOfMk = CursorUtil.getColumnIndexOrThrow(_cursor, "mk");
      final int _cursorIndexOfOb = CursorUtil.getColumnIndexOrThrow(_cursor, "ob");
      final int _cursorIndexOfOd = CursorUtil.getColumnIndexOrThrow(_cursor, "od");
      final int _cursorIndexOfMk1 = CursorUtil.getColumnIndexOrThrow(_cursor, "mk1");
      final int _cursorIndexOfMk2 = CursorUtil.getColumnIndexOrThrow(_cursor, "mk2");
      // Presized to the row count, at most 50 because of the LIMIT.
      final List<StatisticBean59> _result = new ArrayList<StatisticBean59>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StatisticBean59 _item;
        _item = new StatisticBean59();
        final int _tmpId;
        // `getInt` on a NULL column yields 0, while `getString` below yields null, so nullable
        // string fields read back exactly as stored.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpPn;
        _tmpPn = _cursor.getInt(_cursorIndexOfPn);
        _item.setPn(_tmpPn);
        final String _tmpCt;
        _tmpCt = _cursor.getString(_cursorIndexOfCt);
        _item.setCt(_tmpCt);
        final String _tmpPi;
        _tmpPi = _cursor.getString(_cursorIndexOfPi);
        _item.setPi(_tmpPi);
        final String _tmpUi;
        _tmpUi = _cursor.getString(_cursorIndexOfUi);
        _item.setUi(_tmpUi);
        final String _tmpAi;
        _tmpAi = _cursor.getString(_cursorIndexOfAi);
        _item.setAi(_tmpAi);
        final String _tmpAt;
        _tmpAt = _cursor.getString(_cursorIndexOfAt);
        _item.setAt(_tmpAt);
        final String _tmpSm;
        _tmpSm = _cursor.getString(_cursorIndexOfSm);
        _item.setSm(_tmpSm);
        final String _tmpVc;
        _tmpVc = _cursor.getString(_cursorIndexOfVc);
        _item.setVc(_tmpVc);
        final String _tmpVn;
        _tmpVn = _cursor.getString(_cursorIndexOfVn);
        _item.setVn(_tmpVn);
        final int _tmpCh;
        _tmpCh = _cursor.getInt(_cursorIndexOfCh);
        _item.setCh(_tmpCh);
        final String _tmpOp;
        _tmpOp = _cursor.getString(_cursorIndexOfOp);
        _item.setOp(_tmpOp);
        final String _tmpOj;
        _tmpOj = _cursor.getString(_cursorIndexOfOj);
        _item.setOj(_tmpOj);
        final String _tmpAc;
        _tmpAc = _cursor.getString(_cursorIndexOfAc);
        _item.setAc(_tmpAc);
        final String _tmpEt;
        _tmpEt = _cursor.getString(_cursorIndexOfEt);
        _item.setEt(_tmpEt);
        final String _tmpSr;
        _tmpSr = _cursor.getString(_cursorIndexOfSr);
        _item.setSr(_tmpSr);
        final String _tmpTb;
        _tmpTb = _cursor.getString(_cursorIndexOfTb);
        _item.setTb(_tmpTb);
        final String _tmpMk;
        _tmpMk = _cursor.getString(_cursorIndexOfMk);
        _item.setMk(_tmpMk);
        final String _tmpOb;
        _tmpOb = _cursor.getString(_cursorIndexOfOb);
        _item.setOb(_tmpOb);
        final String _tmpOd;
        _tmpOd = _cursor.getString(_cursorIndexOfOd);
        _item.setOd(_tmpOd);
        final String _tmpMk1;
        _tmpMk1 = _cursor.getString(_cursorIndexOfMk1);
        _item.setMk1(_tmpMk1);
        final String _tmpMk2;
        _tmpMk2 = _cursor.getString(_cursorIndexOfMk2);
        _item.setMk2(_tmpMk2);
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      // Runs even when a read or setter throws, so the cursor is closed and the pooled statement
      // is released on every path.
      _cursor.close();
      _statement.release();
    }
  }
}
