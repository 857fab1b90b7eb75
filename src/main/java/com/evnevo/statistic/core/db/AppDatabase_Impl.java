package com.evnevo.statistic.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.statistic.dao.Statistic101Dao;
import app.statistic.dao.Statistic101DaoImpl;
import app.statistic.dao.Statistic104Dao;
import app.statistic.dao.Statistic104DaoImpl;
import app.statistic.dao.Statistic105Dao;
import app.statistic.dao.Statistic105DaoImpl;
import app.statistic.dao.Statistic19Dao;
import app.statistic.dao.Statistic19DaoImpl;
import app.statistic.dao.Statistic59Dao;
import app.statistic.dao.StatisticDaoImpl;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room implementation of AppDatabase (Room finds it by the name AppDatabase_Impl): it creates the tables of
 * the five statistic beans and hands out one DAO of each kind.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private static final String IDENTITY_HASH = "statistic-v1";

  private volatile Statistic19Dao _statistic19Dao;
  private volatile Statistic59Dao _statistic59Dao;
  private volatile Statistic101Dao _statistic101Dao;
  private volatile Statistic104Dao _statistic104Dao;
  private volatile Statistic105Dao _statistic105Dao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticBean19` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `re` TEXT, `se` TEXT, `pn` INTEGER NOT NULL, `mp` INTEGER NOT NULL, `uo` INTEGER NOT NULL, `ch` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `os` TEXT, `rm` TEXT, `md` TEXT, `sm` TEXT, `la` TEXT, `vc` TEXT, `vn` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticBean59` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ch` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `sm` TEXT, `vc` TEXT, `vn` TEXT, `op` TEXT, `oj` TEXT, `ac` TEXT, `et` TEXT, `sr` TEXT, `tb` TEXT, `mk` TEXT, `ob` TEXT, `od` TEXT, `mk1` TEXT, `mk2` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticBean101` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ch` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `sm` TEXT, `vc` TEXT, `vn` TEXT, `op` TEXT, `oj` TEXT, `ac` TEXT, `et` TEXT, `sr` TEXT, `tb` TEXT, `mk` TEXT, `ob` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticBean104` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ch` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `sm` TEXT, `vc` TEXT, `vn` TEXT, `op` TEXT, `oj` TEXT, `ac` TEXT, `et` TEXT, `sr` TEXT, `tb` TEXT, `mk` TEXT, `ob` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticBean105` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pn` INTEGER NOT NULL, `ch` INTEGER NOT NULL, `ct` TEXT, `pi` TEXT, `ui` TEXT, `ai` TEXT, `at` TEXT, `sm` TEXT, `vc` TEXT, `vn` TEXT, `ap` TEXT, `ad` TEXT, `ac` TEXT, `se` TEXT, `sr` TEXT, `sa` INTEGER NOT NULL, `pt` TEXT)");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `StatisticBean19`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticBean59`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticBean101`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticBean104`");
        _db.execSQL("DROP TABLE IF EXISTS `StatisticBean105`");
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
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StatisticBean19","StatisticBean59","StatisticBean101","StatisticBean104","StatisticBean105");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StatisticBean19`");
      _db.execSQL("DELETE FROM `StatisticBean59`");
      _db.execSQL("DELETE FROM `StatisticBean101`");
      _db.execSQL("DELETE FROM `StatisticBean104`");
      _db.execSQL("DELETE FROM `StatisticBean105`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Statistic19Dao statistic19Dao() {
    if (_statistic19Dao != null) {
      return _statistic19Dao;
    } else {
      synchronized(this) {
        if(_statistic19Dao == null) {
          _statistic19Dao = new Statistic19DaoImpl(this);
        }
        return _statistic19Dao;
      }
    }
  }

  @Override
  public Statistic59Dao statistic59Dao() {
    if (_statistic59Dao != null) {
      return _statistic59Dao;
    } else {
      synchronized(this) {
        if(_statistic59Dao == null) {
          _statistic59Dao = new StatisticDaoImpl(this);
        }
        return _statistic59Dao;
      }
    }
  }

  @Override
  public Statistic101Dao statistic101Dao() {
    if (_statistic101Dao != null) {
      return _statistic101Dao;
    } else {
      synchronized(this) {
        if(_statistic101Dao == null) {
          _statistic101Dao = new Statistic101DaoImpl(this);
        }
        return _statistic101Dao;
      }
    }
  }

  @Override
  public Statistic104Dao statistic104Dao() {
    if (_statistic104Dao != null) {
      return _statistic104Dao;
    } else {
      synchronized(this) {
        if(_statistic104Dao == null) {
          _statistic104Dao = new Statistic104DaoImpl(this);
        }
        return _statistic104Dao;
      }
    }
  }

  @Override
  public Statistic105Dao statistic105Dao() {
    if (_statistic105Dao != null) {
      return _statistic105Dao;
    } else {
      synchronized(this) {
        if(_statistic105Dao == null) {
          _statistic105Dao = new Statistic105DaoImpl(this);
        }
        return _statistic105Dao;
      }
    }
  }
}
