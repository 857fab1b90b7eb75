/*
 * Opens the SQLite database behind CommonDatabase through Room and lazily builds its three DAOs.
 * createOpenHelper wraps a RoomOpenHelper.Delegate whose callbacks create or drop the gift
 * broadcast, subscription purchase and buy purchase tables, and pass create, open and
 * destructive-migration events on to the builder's callbacks in mCallbacks.
 * createInvalidationTracker registers the same three table names. The table list in
 * createAllTables, dropAllTables, clearAllTables and the tracker must therefore change together.
 * All three DAO getters lock on this instance.
 */
package com.tech.chat.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.db.BuyPurchaseInfoDao;
import app.chat.db.BuyPurchaseInfoDaoImpl;
import app.chat.db.GiftBroadcastDao;
import app.chat.db.GiftBroadcastDaoImpl;
import app.chat.db.SubsPurchaseDao;
import app.chat.db.SubsPurchaseDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room implementation of CommonDatabase (Room finds it by the name CommonDatabase_Impl): it creates the three
 * tables as the entities and the DAOs' statements name their columns, and hands out one DAO of each kind.
 */
public final class CommonDatabase_Impl extends CommonDatabase {
  /**
   * Written into room_master_table when the tables are created and given to RoomOpenHelper as both
   * the identity and the legacy hash. On each open RoomOpenHelper compares the stored hash with
   * this value and refuses to open the file on a mismatch.
   */
  private static final String IDENTITY_HASH = "common-v1";

  /**
   * Volatile so that a DAO built inside a getter's synchronized block is seen fully constructed by
   * threads that read it on the unlocked fast path.
   */
  private volatile GiftBroadcastDao _giftBroadcastDao;
  private volatile SubsPurchaseDao _subsPurchaseDao;
  private volatile BuyPurchaseInfoDao _buyPurchaseInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. RoomOpenHelper compares it with the version stored in the file. When they
    // differ it runs the configured migrations or, where allowed, dropAllTables followed by
    // createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In all three tables the TEXT columns are the only nullable ones; every INTEGER column is
        // NOT NULL, so each inserted row needs a value for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gift_broadcast_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `avatar` TEXT, `send_name` TEXT, `receiver_name` TEXT, `send_id` INTEGER NOT NULL, `send_gender` INTEGER NOT NULL, `receiver_id` INTEGER NOT NULL, `receiver_gender` INTEGER NOT NULL, `count` INTEGER NOT NULL, `gift_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `push_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subs_purchase_info` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `orderId` TEXT, `token` TEXT, `productId` TEXT, `type` TEXT, `what` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `buy_purchase_info` (`keyId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `tranId` TEXT, `purchaseToken` TEXT, `productId` TEXT, `amount` TEXT, `orderId` TEXT, `state` INTEGER NOT NULL)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // INSERT OR REPLACE keeps a single hash row, so running this again rewrites the hash
        // instead of failing on the key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration. The builder callbacks hear onDestructiveMigration only
        // after all three tables are gone.
        _db.execSQL("DROP TABLE IF EXISTS `gift_broadcast_info`");
        _db.execSQL("DROP TABLE IF EXISTS `subs_purchase_info`");
        _db.execSQL("DROP TABLE IF EXISTS `buy_purchase_info`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before the builder
        // callbacks run, so both already see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because none of the three tables is an FTS shadow table or sits behind a
    // view. The tracker therefore watches exactly the three names passed after them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gift_broadcast_info","subs_purchase_info","buy_purchase_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes share one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `gift_broadcast_info`");
      _db.execSQL("DELETE FROM `subs_purchase_info`");
      _db.execSQL("DELETE FROM `buy_purchase_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletes into the main
      // database file; the cursor it returns is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the VACUUM is skipped when this call sits
      // inside an outer transaction still open on the connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GiftBroadcastDao giftBroadcastDao() {
    // Double-checked locking: the unlocked read returns a DAO that already exists. The second
    // check under the lock stops two threads that both saw null from building two instances.
    if (_giftBroadcastDao != null) {
      return _giftBroadcastDao;
    } else {
      synchronized(this) {
        if(_giftBroadcastDao == null) {
          _giftBroadcastDao = new GiftBroadcastDaoImpl(this);
        }
        return _giftBroadcastDao;
      }
    }
  }

  @Override
  public SubsPurchaseDao subsPurchaseDao() {
    if (_subsPurchaseDao != null) {
      return _subsPurchaseDao;
    } else {
      synchronized(this) {
        if(_subsPurchaseDao == null) {
          _subsPurchaseDao = new SubsPurchaseDaoImpl(this);
        }
        return _subsPurchaseDao;
      }
    }
  }

  @Override
  public BuyPurchaseInfoDao getSubsPurchaseDao() {
    // Returns the BuyPurchaseInfoDao, built the same way as the other two getters.
    if (_buyPurchaseInfoDao != null) {
      return _buyPurchaseInfoDao;
    } else {
      synchronized(this) {
        if(_buyPurchaseInfoDao == null) {
          _buyPurchaseInfoDao = new BuyPurchaseInfoDaoImpl(this);
        }
        return _buyPurchaseInfoDao;
      }
    }
  }
}
