/*
 * Stores and reads gift broadcast records in the gift_broadcast_info table through Room. The
 * constructor builds two reusable statements tied to the shared RoomDatabase. One is an insertion
 * adapter that maps each GiftBroadcastInfo field onto a numbered placeholder; the other is a
 * delete-by-id statement. getAll queries the whole table and turns each cursor row back into a
 * GiftBroadcastInfo. It sets the id after construction, because the constructor call does not take
 * it.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class GiftBroadcastDaoImpl implements GiftBroadcastDao {

  /**
   * Database that the adapter, the delete statement and getAll all run against.
   */
  public final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE statement: when the new row's key already exists, the old row is
   * deleted and replaced by the new values.
   */
  public final EntityInsertionAdapter<GiftBroadcastInfo> __insertionAdapterOfGiftBroadcastInfo;

  public final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public GiftBroadcastDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGiftBroadcastInfo = new EntityInsertionAdapter<GiftBroadcastInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL rather than as 0. The order of this column list
        // fixes the bind indexes 1 to 13 used in bind below.
        return "INSERT OR REPLACE INTO `gift_broadcast_info` (`id`,`type`,`avatar`,`send_name`,`receiver_name`,`send_id`,`send_gender`,`receiver_id`,`receiver_gender`,`count`,`gift_id`,`time`,`push_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GiftBroadcastInfo value) {
        // Indexes follow the column list, from id at 1 to push_time at 13; moving a column in the
        // query means renumbering every bind after it.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.type);
        // Null strings need bindNull, so a record with no avatar stores NULL at index 3.
        if (value.avatar == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.avatar);
        }
        if (value.sendName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.sendName);
        }
        if (value.receiverName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.receiverName);
        }
        stmt.bindLong(6, value.sendId);
        stmt.bindLong(7, value.getSendGender());
        stmt.bindLong(8, value.receiverId);
        stmt.bindLong(9, value.getReceiverGender());
        stmt.bindLong(10, value.count);
        stmt.bindLong(11, value.giftId);
        stmt.bindLong(12, value.time);
        stmt.bindLong(13, value.getPushTime());
      }
    };
    // Compiled on first use and reused on later calls instead of being rebuilt each time.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM gift_broadcast_info where id = ?";
        return _query;
      }
    };
  }

  public List<GiftBroadcastInfo> getAll() {
    final String _sql = "select * from gift_broadcast_info";
    // Takes zero bind arguments; the pooled query object must be released, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room guard against running this blocking query from a suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory, and null means no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so the table's column order
      // does not matter; a missing column throws instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfSendName = CursorUtil.getColumnIndexOrThrow(_cursor, "send_name");
      final int _cursorIndexOfReceiverName = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_name");
      final int _cursorIndexOfSendId = CursorUtil.getColumnIndexOrThrow(_cursor, "send_id");
      final int _cursorIndexOfSendGender = CursorUtil.getColumnIndexOrThrow(_cursor, "send_gender");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_id");
      final int _cursorIndexOfReceiverGender = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_gender");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
      final int _cursorIndexOfGiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfPushTime = CursorUtil.getColumnIndexOrThrow(_cursor, "push_time");
      // Sized from the row count; an empty table gives an empty list, never null.
      final List<GiftBroadcastInfo> _result = new ArrayList<GiftBroadcastInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        final String _tmpSendName;
        _tmpSendName = _cursor.getString(_cursorIndexOfSendName);
        final String _tmpReceiverName;
        _tmpReceiverName = _cursor.getString(_cursorIndexOfReceiverName);
        final int _tmpSendId;
        _tmpSendId = _cursor.getInt(_cursorIndexOfSendId);
        final int _tmpSendGender;
        _tmpSendGender = _cursor.getInt(_cursorIndexOfSendGender);
        final int _tmpReceiverId;
        _tmpReceiverId = _cursor.getInt(_cursorIndexOfReceiverId);
        final int _tmpReceiverGender;
        _tmpReceiverGender = _cursor.getInt(_cursorIndexOfReceiverGender);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        final int _tmpGiftId;
        _tmpGiftId = _cursor.getInt(_cursorIndexOfGiftId);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final long _tmpPushTime;
        _tmpPushTime = _cursor.getLong(_cursorIndexOfPushTime);
        final GiftBroadcastInfo _item = new GiftBroadcastInfo(_tmpType,_tmpAvatar,_tmpSendName,_tmpReceiverName,_tmpSendId,_tmpSendGender,_tmpReceiverId,_tmpReceiverGender,_tmpCount,_tmpGiftId,_tmpTime,_tmpPushTime);
        // id is not a constructor argument, so it is copied onto the field after the object is
        // built; without this step the returned items would not carry their stored id.
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if reading throws: the cursor is closed and the query object goes back to Room's
      // pool.
      _cursor.close();
      _statement.release();
    }
  }
}
