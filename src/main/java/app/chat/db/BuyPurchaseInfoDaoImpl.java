/*
 * Implements BuyPurchaseInfoDao on a RoomDatabase for table buy_purchase_info. It holds an
 * insertion adapter whose bind order matches its INSERT column list, plus one shared DELETE
 * statement reused across calls. deleteByOrderId borrows that statement, binds the order id and
 * runs it in a transaction. findAll runs a select and maps each cursor row to a BuyPurchaseInfo.
 * Both give back the borrowed statement or query in finally.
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

public final class BuyPurchaseInfoDaoImpl implements BuyPurchaseInfoDao {
    public final RoomDatabase database;
    public final SharedSQLiteStatement deleteStatement;
    public final EntityInsertionAdapter<BuyPurchaseInfo> insertionAdapter;

    public BuyPurchaseInfoDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Positions 1 to 8 follow the column list in createQuery: keyId, user_id, tranId,
        // purchaseToken, productId, amount, orderId, state. A null string binds SQL NULL.
        this.insertionAdapter = new EntityInsertionAdapter<BuyPurchaseInfo>(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BuyPurchaseInfo buyPurchaseInfo) {
                supportSQLiteStatement.bindLong(1, buyPurchaseInfo.id);
                supportSQLiteStatement.bindLong(2, buyPurchaseInfo.userId);
                if (buyPurchaseInfo.tranId == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, buyPurchaseInfo.tranId);
                }
                if (buyPurchaseInfo.purchaseToken == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, buyPurchaseInfo.purchaseToken);
                }
                if (buyPurchaseInfo.productId == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, buyPurchaseInfo.productId);
                }
                if (buyPurchaseInfo.amount == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, buyPurchaseInfo.amount);
                }
                if (buyPurchaseInfo.orderId == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, buyPurchaseInfo.orderId);
                }
                supportSQLiteStatement.bindLong(8, buyPurchaseInfo.getState());
            }

            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a new row id. OR ABORT
                // makes a constraint conflict abort the statement, and the insert throws.
                return "INSERT OR ABORT INTO `buy_purchase_info` (`keyId`,`user_id`,`tranId`,`purchaseToken`,`productId`,`amount`,`orderId`,`state`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        // The statement is compiled once and handed out by acquire. Each use must be followed by
        // release so the next caller can reuse it.
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM buy_purchase_info where orderId = ?";
            }
        };
    }

    public void deleteByOrderId(String str) {
        // Room's check that this blocking call is not made from within a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // A null order id binds NULL. Because orderId = NULL is never true in SQL, no row is
        // deleted.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(statement);
        }
    }

    public List<BuyPurchaseInfo> findAll() {
        // Takes no bind arguments. The query object comes from Room's pool and goes back through
        // release in finally.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from buy_purchase_info", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // Column indexes are looked up once by name. A missing column throws before any row is
            // read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "keyId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "tranId");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "orderId");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "state");
            // Sized to the row count; an empty table gives an empty list, not null.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                String string = cursor.getString(columnIndexOrThrow3);
                String string2 = cursor.getString(columnIndexOrThrow4);
                String string3 = cursor.getString(columnIndexOrThrow5);
                String string4 = cursor.getString(columnIndexOrThrow6);
                String string5 = cursor.getString(columnIndexOrThrow7);
                // A NULL in any of the five text columns makes the constructor throw, and the
                // exception propagates after the cursor closes.
                BuyPurchaseInfo buyPurchaseInfo = new BuyPurchaseInfo(cursor.getInt(columnIndexOrThrow2), string, string2, string3, string4, string5, cursor.getInt(columnIndexOrThrow8));
                // id is not a constructor argument, so it is copied from keyId after construction.
                buyPurchaseInfo.id = cursor.getInt(columnIndexOrThrow);
                arrayList.add(buyPurchaseInfo);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
