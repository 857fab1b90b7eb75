/*
 * Reads and writes UserConversationExt rows in user_conversation_ext through one RoomDatabase and
 * one insertion adapter built in the constructor. Writes run inside an explicit transaction. Reads
 * build each object from a cursor with the entity's constructor, turning the stored relationship
 * long back into a BigDecimal through a shared BigDecimalConverter. getAll and getById block the
 * calling thread, while getByIdSuspend hands the same lookup to Room's coroutine support. The
 * database and adapter fields are public so that UserConversationExtInsertCallable can run the
 * same insert inside its own transaction.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserConversationExtDaoImpl implements UserConversationExtDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserConversationExt> __insertionAdapterOfUserConversationExt;

  /**
   * One converter instance serves both the insert binding and every read, turning relationship
   * into a stored long and back.
   */
  public final BigDecimalConverter __bigDecimalConverter = new BigDecimalConverter();

  public UserConversationExtDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserConversationExt = new EntityInsertionAdapter<UserConversationExt>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means that inserting an object whose id already exists overwrites that row
        // rather than failing, so insert also acts as an update.
        return "INSERT OR REPLACE INTO `user_conversation_ext` (`id`,`clearTime`,`relationship`,`authState`,`realName`,`isVip`,`user_level`,`pendant`,`lastCallRecord`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserConversationExt value) {
        // Binding positions 1 to 9 must follow the column list in the SQL above; nullable strings
        // become SQL NULL rather than being passed to bindString.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        stmt.bindLong(2, value.clearTime);
        // relationship is stored as whatever long the converter returns, and reads rebuild it with
        // toBigDecimal, so the round trip is only as exact as that pair of methods.
        stmt.bindLong(3, __bigDecimalConverter.toLong(value.relationship));
        stmt.bindLong(4, value.getAuthState());
        if (value.realName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.realName);
        }
        stmt.bindLong(6, value.isVip());
        stmt.bindLong(7, value.getUserLevel());
        if (value.pendant == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pendant);
        }
        if (value.lastCallRecord == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.lastCallRecord);
        }
      }
    };
  }

  public void insert(final UserConversationExt userConversationExt) {
    // Room throws if this blocking call is made on a thread that holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserConversationExt.insert(userConversationExt);
      // If the insert throws, this line is skipped and endTransaction rolls the write back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void insertAll(final List<UserConversationExt> userConversationExt) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so a failure partway stops before
      // setTransactionSuccessful and none of the rows are kept; an empty list commits nothing.
      __insertionAdapterOfUserConversationExt.insert(userConversationExt);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public List<UserConversationExt> getAll() {
    final String _sql = "select * from user_conversation_ext";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clearTime");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfAuthState = CursorUtil.getColumnIndexOrThrow(_cursor, "authState");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "user_level");
      final int _cursorIndexOfPendant = CursorUtil.getColumnIndexOrThrow(_cursor, "pendant");
      final int _cursorIndexOfLastCallRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCallRecord");
      // Each row goes through the entity constructor, which throws on a NULL id, realName, pendant
      // or lastCallRecord column, so one such row makes the whole read fail. NULL in an int column
      // reads as 0, and an empty table gives an empty list.
      final List<UserConversationExt> _result = new ArrayList<UserConversationExt>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UserConversationExt _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpClearTime;
        _tmpClearTime = _cursor.getInt(_cursorIndexOfClearTime);
        final BigDecimal _tmpRelationship;
        final long _tmp;
        // relationship is read as a long and converted back, the mirror of the toLong bind in the
        // insert adapter.
        _tmp = _cursor.getLong(_cursorIndexOfRelationship);
        _tmpRelationship = __bigDecimalConverter.toBigDecimal(_tmp);
        final int _tmpAuthState;
        _tmpAuthState = _cursor.getInt(_cursorIndexOfAuthState);
        final String _tmpRealName;
        _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        final int _tmpIsVip;
        _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
        final int _tmpUserLevel;
        _tmpUserLevel = _cursor.getInt(_cursorIndexOfUserLevel);
        final String _tmpPendant;
        _tmpPendant = _cursor.getString(_cursorIndexOfPendant);
        final String _tmpLastCallRecord;
        _tmpLastCallRecord = _cursor.getString(_cursorIndexOfLastCallRecord);
        _item = new UserConversationExt(_tmpId,_tmpClearTime,_tmpRelationship,_tmpAuthState,_tmpRealName,_tmpIsVip,_tmpUserLevel,_tmpPendant,_tmpLastCallRecord);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public Object getByIdSuspend(final String id,
      kotlin.coroutines.Continuation<? super UserConversationExt> continuation) {
    // The query is acquired and bound here on the caller's thread; only the cursor work is
    // deferred into the Callable.
    final String _sql = "select * from user_conversation_ext where id =?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id is bound as NULL, and since id = NULL is never true in SQL, the query finds no row
    // and the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // With inTransaction false, CoroutinesRoom.execute runs the Callable off the caller's thread
    // and delivers its value through the continuation. The returned Object is either the coroutine
    // suspension marker or the result.
    return CoroutinesRoom.execute(__db, false, new Callable<UserConversationExt>() {
      @Override
      public UserConversationExt call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clearTime");
          final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
          final int _cursorIndexOfAuthState = CursorUtil.getColumnIndexOrThrow(_cursor, "authState");
          final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
          final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
          final int _cursorIndexOfUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "user_level");
          final int _cursorIndexOfPendant = CursorUtil.getColumnIndexOrThrow(_cursor, "pendant");
          final int _cursorIndexOfLastCallRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCallRecord");
          final UserConversationExt _result;
          // id is the primary key, so at most one row matches; when moveToFirst returns false
          // there is no match and the result is null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpClearTime;
            _tmpClearTime = _cursor.getInt(_cursorIndexOfClearTime);
            final BigDecimal _tmpRelationship;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfRelationship);
            _tmpRelationship = __bigDecimalConverter.toBigDecimal(_tmp);
            final int _tmpAuthState;
            _tmpAuthState = _cursor.getInt(_cursorIndexOfAuthState);
            final String _tmpRealName;
            _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
            final int _tmpIsVip;
            _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
            final int _tmpUserLevel;
            _tmpUserLevel = _cursor.getInt(_cursorIndexOfUserLevel);
            final String _tmpPendant;
            _tmpPendant = _cursor.getString(_cursorIndexOfPendant);
            final String _tmpLastCallRecord;
            _tmpLastCallRecord = _cursor.getString(_cursorIndexOfLastCallRecord);
            _result = new UserConversationExt(_tmpId,_tmpClearTime,_tmpRelationship,_tmpAuthState,_tmpRealName,_tmpIsVip,_tmpUserLevel,_tmpPendant,_tmpLastCallRecord);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released inside the Callable because it is still needed until the
          // deferred query has run.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same lookup as getByIdSuspend, but run on the calling thread; returns null when no row has
   * that id.
   */
  public UserConversationExt getById(final String id) {
    final String _sql = "select * from user_conversation_ext where id =?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClearTime = CursorUtil.getColumnIndexOrThrow(_cursor, "clearTime");
      final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
      final int _cursorIndexOfAuthState = CursorUtil.getColumnIndexOrThrow(_cursor, "authState");
      final int _cursorIndexOfRealName = CursorUtil.getColumnIndexOrThrow(_cursor, "realName");
      final int _cursorIndexOfIsVip = CursorUtil.getColumnIndexOrThrow(_cursor, "isVip");
      final int _cursorIndexOfUserLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "user_level");
      final int _cursorIndexOfPendant = CursorUtil.getColumnIndexOrThrow(_cursor, "pendant");
      final int _cursorIndexOfLastCallRecord = CursorUtil.getColumnIndexOrThrow(_cursor, "lastCallRecord");
      final UserConversationExt _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpClearTime;
        _tmpClearTime = _cursor.getInt(_cursorIndexOfClearTime);
        final BigDecimal _tmpRelationship;
        final long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfRelationship);
        _tmpRelationship = __bigDecimalConverter.toBigDecimal(_tmp);
        final int _tmpAuthState;
        _tmpAuthState = _cursor.getInt(_cursorIndexOfAuthState);
        final String _tmpRealName;
        _tmpRealName = _cursor.getString(_cursorIndexOfRealName);
        final int _tmpIsVip;
        _tmpIsVip = _cursor.getInt(_cursorIndexOfIsVip);
        final int _tmpUserLevel;
        _tmpUserLevel = _cursor.getInt(_cursorIndexOfUserLevel);
        final String _tmpPendant;
        _tmpPendant = _cursor.getString(_cursorIndexOfPendant);
        final String _tmpLastCallRecord;
        _tmpLastCallRecord = _cursor.getString(_cursorIndexOfLastCallRecord);
        _result = new UserConversationExt(_tmpId,_tmpClearTime,_tmpRelationship,_tmpAuthState,_tmpRealName,_tmpIsVip,_tmpUserLevel,_tmpPendant,_tmpLastCallRecord);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a column lookup or the
      // constructor throws.
      _cursor.close();
      _statement.release();
    }
  }
}
