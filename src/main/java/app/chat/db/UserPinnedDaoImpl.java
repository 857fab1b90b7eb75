/*
 * Writes UserPinned rows to user_pinned and reads back those whose isTop is 1. insert binds
 * through the adapter built in the constructor inside a blocking transaction, while getTopPinned
 * runs its query through Room's coroutine support. The public fields let UserPinnedInsertCallable
 * perform the same insert.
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

public final class UserPinnedDaoImpl implements UserPinnedDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserPinned> __insertionAdapterOfUserPinned;

  public UserPinnedDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPinned = new EntityInsertionAdapter<UserPinned>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a second insert for the same id overwrite the row, so writing isTop 0
        // for a pinned id unpins it.
        return "INSERT OR REPLACE INTO `user_pinned` (`id`,`isTop`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPinned value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.isTop);
      }
    };
  }

  public void insert(final UserPinned userPinned) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserPinned.insert(userPinned);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public Object getTopPinned(kotlin.coroutines.Continuation<? super List<UserPinned>> continuation) {
    // Only rows with isTop exactly 1 are returned; a row holding 0 or 2 is left out.
    final String _sql = "select * from user_pinned where isTop = 1";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // With inTransaction false, execute runs the Callable away from the caller's thread and
    // resumes the continuation with the list, which is empty when nothing is pinned.
    return CoroutinesRoom.execute(__db, false, new Callable<List<UserPinned>>() {
      @Override
      public List<UserPinned> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsTop = CursorUtil.getColumnIndexOrThrow(_cursor, "isTop");
          final List<UserPinned> _result = new ArrayList<UserPinned>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserPinned _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpIsTop;
            _tmpIsTop = _cursor.getInt(_cursorIndexOfIsTop);
            _item = new UserPinned(_tmpId,_tmpIsTop);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released only after the deferred query has read all its rows.
          _statement.release();
        }
      }
    }, continuation);
  }
}
