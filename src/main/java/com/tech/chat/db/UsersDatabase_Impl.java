/*
 * Opens the SQLite database behind UsersDatabase through Room and lazily builds its five DAOs. The
 * RoomOpenHelper delegate creates or drops the pinned, related, conversation-ext, relationship and
 * other-user tables, and passes create, open and destructive-migration events on to the builder's
 * callbacks in mCallbacks. The same five table names appear in createAllTables, dropAllTables,
 * clearAllTables and createInvalidationTracker, and must change together. Several getter names
 * differ from the DAO types they return, so callers have to go by the return type.
 */
package com.tech.chat.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.chat.db.OtherUserInfoDao;
import app.chat.db.OtherUserInfoDaoImpl;
import app.chat.db.UserConversationExtDao;
import app.chat.db.UserConversationExtDaoImpl;
import app.chat.db.UserPinnedDao;
import app.chat.db.UserPinnedDaoImpl;
import app.chat.db.UserRelatedDao;
import app.chat.db.UserRelatedDaoImpl;
import app.chat.db.UserRelationshipDao;
import app.chat.db.UserRelationshipDao2;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room implementation of UsersDatabase (Room finds it by the name UsersDatabase_Impl): it creates the five
 * tables at version 11 as the entities and migrations declare them, and hands out one DAO of each kind.
 */
public final class UsersDatabase_Impl extends UsersDatabase {
  /**
   * Written into room_master_table on creation and checked by RoomOpenHelper against the stored
   * hash on every open; on a mismatch the open fails.
   */
  private static final String IDENTITY_HASH = "users-v11";

  /**
   * Volatile so that a DAO built under the lock is seen fully constructed by threads that read it
   * on a getter's unlocked path.
   */
  private volatile OtherUserInfoDao _otherUserInfoDao;
  private volatile UserPinnedDao _userPinnedDao;
  private volatile UserConversationExtDao _userConversationExtDao;
  private volatile UserRelatedDao _userRelatedDao;
  private volatile UserRelationshipDao _userRelationshipDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 11. A file stored at another version goes through the configured migrations
    // or, where allowed, dropAllTables followed by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // No table in this database uses AUTOINCREMENT. Each one has a single-column primary key,
        // so a second row with the same id or key conflicts with the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_pinned` (`id` TEXT NOT NULL, `isTop` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_related` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // Every column of user_conversation_ext is NOT NULL. A row therefore needs strings for
        // realName, pendant and lastCallRecord, even if they are empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_conversation_ext` (`id` TEXT NOT NULL, `clearTime` INTEGER NOT NULL, `relationship` INTEGER NOT NULL, `authState` INTEGER NOT NULL, `realName` TEXT NOT NULL, `isVip` INTEGER NOT NULL, `user_level` INTEGER NOT NULL, `pendant` TEXT NOT NULL, `lastCallRecord` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The first fourteen columns of user_relationship, userId through voiceIntroduction, match
        // those of other_user_info in name, type and order. The tables differ only in the columns
        // after them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_relationship` (`userId` INTEGER NOT NULL, `facades` TEXT NOT NULL, `nickname` TEXT NOT NULL, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `distance` REAL NOT NULL, `constellation` INTEGER NOT NULL, `interests` TEXT, `character` TEXT, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `introduction` TEXT, `school` TEXT, `voiceIntroduction` TEXT, `online` INTEGER NOT NULL, `recommendUser` INTEGER NOT NULL, `friendTime` INTEGER NOT NULL, `likeTime` INTEGER NOT NULL, `degree` INTEGER NOT NULL, `maxDegree` INTEGER NOT NULL, `authenticateState` INTEGER NOT NULL, `authenticatePhoto` TEXT, `voiceCallOpen` INTEGER NOT NULL, `videoCallOpen` INTEGER NOT NULL, `friendType` INTEGER NOT NULL, `friendSource` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `cancelLikeMe` INTEGER NOT NULL, `meCancelLike` INTEGER NOT NULL, `likeMe` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `other_user_info` (`userId` INTEGER NOT NULL, `facades` TEXT NOT NULL, `nickname` TEXT NOT NULL, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `distance` REAL NOT NULL, `constellation` INTEGER NOT NULL, `interests` TEXT, `character` TEXT, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `introduction` TEXT, `school` TEXT, `voiceIntroduction` TEXT, `authenticateState` INTEGER NOT NULL, `level` INTEGER NOT NULL, `pendant` TEXT, `avatar` TEXT, PRIMARY KEY(`userId`))");
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(?, ?)", new Object[]{42, IDENTITY_HASH});
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration. The builder callbacks hear onDestructiveMigration only
        // after all five tables are dropped.
        _db.execSQL("DROP TABLE IF EXISTS `user_pinned`");
        _db.execSQL("DROP TABLE IF EXISTS `user_related`");
        _db.execSQL("DROP TABLE IF EXISTS `user_conversation_ext`");
        _db.execSQL("DROP TABLE IF EXISTS `user_relationship`");
        _db.execSQL("DROP TABLE IF EXISTS `other_user_info`");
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
        // mDatabase is assigned before the tracker sets up its tracking on this connection and
        // before any builder callback sees the open database.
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
    // Both maps are empty because no table here is an FTS shadow table or backs a view. The
    // tracker watches just the five names listed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_pinned","user_related","user_conversation_ext","user_relationship","other_user_info");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes commit together or, if one throws, roll back together when endTransaction
      // runs without setTransactionSuccessful.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_pinned`");
      _db.execSQL("DELETE FROM `user_related`");
      _db.execSQL("DELETE FROM `user_conversation_ext`");
      _db.execSQL("DELETE FROM `user_relationship`");
      _db.execSQL("DELETE FROM `other_user_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the committed deletes into the main file; the returned cursor
      // is closed immediately.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is not allowed inside a transaction, so it runs only when no outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OtherUserInfoDao userDao() {
    // Double-checked locking on this instance. At most one DAO of each kind is built even when
    // threads race on the first call.
    if (_otherUserInfoDao != null) {
      return _otherUserInfoDao;
    } else {
      synchronized(this) {
        if(_otherUserInfoDao == null) {
          _otherUserInfoDao = new OtherUserInfoDaoImpl(this);
        }
        return _otherUserInfoDao;
      }
    }
  }

  /**
   * Returns the UserPinnedDao; the UserRelatedDao is handed out by otherUserInfoDao().
   */
  @Override
  public UserPinnedDao userRelatedDao() {
    if (_userPinnedDao != null) {
      return _userPinnedDao;
    } else {
      synchronized(this) {
        if(_userPinnedDao == null) {
          _userPinnedDao = new UserPinnedDaoImpl(this);
        }
        return _userPinnedDao;
      }
    }
  }

  /**
   * Returns the UserConversationExtDao; the UserRelationshipDao is handed out by
   * conversationExtDao().
   */
  @Override
  public UserConversationExtDao userRelationshipDao() {
    if (_userConversationExtDao != null) {
      return _userConversationExtDao;
    } else {
      synchronized(this) {
        if(_userConversationExtDao == null) {
          _userConversationExtDao = new UserConversationExtDaoImpl(this);
        }
        return _userConversationExtDao;
      }
    }
  }

  @Override
  public UserRelatedDao otherUserInfoDao() {
    if (_userRelatedDao != null) {
      return _userRelatedDao;
    } else {
      synchronized(this) {
        if(_userRelatedDao == null) {
          _userRelatedDao = new UserRelatedDaoImpl(this);
        }
        return _userRelatedDao;
      }
    }
  }

  /**
   * The UserRelationshipDao handed out here is a UserRelationshipDao2 instance.
   */
  @Override
  public UserRelationshipDao conversationExtDao() {
    if (_userRelationshipDao != null) {
      return _userRelationshipDao;
    } else {
      synchronized(this) {
        if(_userRelationshipDao == null) {
          _userRelationshipDao = new UserRelationshipDao2(this);
        }
        return _userRelationshipDao;
      }
    }
  }
}
