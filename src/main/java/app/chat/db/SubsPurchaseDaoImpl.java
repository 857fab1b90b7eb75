/*
 * Maps SubsPurchaseInfo objects to and from rows of the subs_purchase_info table through Room. The
 * constructor builds two statement adapters over the shared RoomDatabase: one inserts a row, and
 * one deletes a row by keyId. getAllPurchases reads every row back into objects. Each adapter
 * binds values by 1-based position, so the order of its bind calls must match the column list in
 * its SQL.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SubsPurchaseDaoImpl implements SubsPurchaseDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<SubsPurchaseInfo> __insertionAdapterOfSubsPurchaseInfo;

  public final EntityDeletionOrUpdateAdapter<SubsPurchaseInfo> __deletionAdapterOfSubsPurchaseInfo;

  public SubsPurchaseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubsPurchaseInfo = new EntityInsertionAdapter<SubsPurchaseInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an object whose id is still 0 lets SQLite
        // choose the key when keyId is an integer primary key. OR ABORT makes a clash on an
        // existing key fail the statement instead of overwriting the row.
        return "INSERT OR ABORT INTO `subs_purchase_info` (`keyId`,`userId`,`orderId`,`token`,`productId`,`type`,`what`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubsPurchaseInfo value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        // Each nullable string column is bound as SQL NULL when its field is null, while the int
        // what column at position 7 is always bound.
        if (value.orderId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.orderId);
        }
        if (value.token == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.token);
        }
        if (value.productId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.productId);
        }
        if (value.getType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getType());
        }
        stmt.bindLong(7, value.what);
      }
    };
    this.__deletionAdapterOfSubsPurchaseInfo = new EntityDeletionOrUpdateAdapter<SubsPurchaseInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `subs_purchase_info` WHERE `keyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubsPurchaseInfo value) {
        // Only the key is bound, so deletion matches on keyId alone and ignores the other fields
        // of the passed object.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  public List<SubsPurchaseInfo> getAllPurchases() {
    final String _sql = "select * from subs_purchase_info";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if this blocking call runs on a thread that holds a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "keyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWhat = CursorUtil.getColumnIndexOrThrow(_cursor, "what");
      // The list is sized to the row count up front; an empty table gives an empty list, never
      // null.
      final List<SubsPurchaseInfo> _result = new ArrayList<SubsPurchaseInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubsPurchaseInfo _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final String _tmpOrderId;
        _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpProductId;
        _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final int _tmpWhat;
        _tmpWhat = _cursor.getInt(_cursorIndexOfWhat);
        // The constructor takes no id, so keyId is read and assigned to the field after the object
        // is built.
        _item = new SubsPurchaseInfo(_tmpUserId,_tmpOrderId,_tmpToken,_tmpProductId,_tmpType,_tmpWhat);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when a column lookup throws;
      // _statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
