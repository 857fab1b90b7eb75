/*
 * Keeps one Room database open at a time. It is stored in a file named after the signed-in user's
 * id and encrypted with SQLCipher, using a key derived from that id. getInstance opens it lazily
 * under the companion's lock, reset reopens it for the current id, and clearAll drops it so the
 * next call opens it afresh. createDatabase first probes an existing file and encrypts it in place
 * if it is still plain, then builds Room with the schema migrations and the keyed open-helper
 * factory.
 */
package com.tech.chat.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.commonsware.cwac.saferoom.SQLCipherUtils
import com.commonsware.cwac.saferoom.SafeHelperFactory
import com.tech.mvpframework.base.BaseApplication
import app.chat.db.OtherUserInfo
import app.chat.db.OtherUserInfoDao
import app.chat.db.UserConversationExt
import app.chat.db.UserConversationExtDao
import app.chat.db.UserPinned
import app.chat.db.UserPinnedDao
import app.chat.db.UserRelated
import app.chat.db.UserRelatedDao
import app.chat.db.UserRelationship
import app.chat.db.UserRelationshipDao
import app.capture.LogFile
import app.capture.Preference
import app.core.framework.util.crypto.Md5Util

/**
 * Version 11 is the target of the migration chain below; raising it needs a matching migration, or
 * the destructive fallback drops the stored data.
 */
@Database(
    entities = [UserPinned::class, UserRelated::class, UserConversationExt::class,
        UserRelationship::class, OtherUserInfo::class], version = 11
)
abstract class UsersDatabase : RoomDatabase() {
    abstract fun userDao(): OtherUserInfoDao

    abstract fun userRelatedDao(): UserPinnedDao

    abstract fun userRelationshipDao(): UserConversationExtDao

    abstract fun otherUserInfoDao(): UserRelatedDao

    abstract fun conversationExtDao(): UserRelationshipDao

    companion object {
        /**
         * Volatile, so a thread that skips the lock in getInstance still sees an instance fully
         * assigned by another thread.
         */
        @Volatile
        var INSTANCE: UsersDatabase? = null
        /**
         * Table creation here uses IF NOT EXISTS, so the step does not fail when the table is
         * already present.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_related` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))")
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_conversation_ext` (`id` TEXT NOT NULL, `clearTime` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            }
        }
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite accepts adding a NOT NULL column only when a default is given; existing
                // rows get 0.
                database.execSQL("ALTER TABLE  'user_conversation_ext' ADD COLUMN  'relationship' INTEGER NOT NULL DEFAULT 0")
            }
        }
        /**
         * Goes from 4 straight to 6 and adds both columns at once; a file stored at version 5 has
         * no chain to 11, so the destructive fallback rebuilds it empty.
         */
        private val MIGRATION_4_6: Migration = object : Migration(4, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE  'user_conversation_ext' ADD COLUMN  'authState' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE  'user_conversation_ext' ADD COLUMN  'realName' TEXT NOT NULL DEFAULT ''")
            }
        }
        private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE  'user_conversation_ext' ADD COLUMN  'isVip' INTEGER NOT NULL DEFAULT 0")
            }
        }
        private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Column names, types and nullability must match the UserRelationship entity,
                // because Room checks the schema after migrating and refuses to open on a
                // mismatch.
                database.execSQL("CREATE TABLE IF NOT EXISTS `user_relationship` (`userId` INTEGER NOT NULL, `facades` TEXT NOT NULL, `nickname` TEXT NOT NULL, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `distance` REAL NOT NULL, `constellation` INTEGER NOT NULL, `interests` TEXT, `character` TEXT, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `introduction` TEXT, `school` TEXT, `voiceIntroduction` TEXT, `online` INTEGER NOT NULL, `recommendUser` INTEGER NOT NULL, `friendTime` INTEGER NOT NULL, `likeTime` INTEGER NOT NULL, `degree` INTEGER NOT NULL, `maxDegree` INTEGER NOT NULL, `authenticateState` INTEGER NOT NULL, `authenticatePhoto` TEXT, `voiceCallOpen` INTEGER NOT NULL, `videoCallOpen` INTEGER NOT NULL, `friendType` INTEGER NOT NULL, `friendSource` INTEGER NOT NULL, `subscription` INTEGER NOT NULL, `cancelLikeMe` INTEGER NOT NULL, `meCancelLike` INTEGER NOT NULL, `likeMe` INTEGER NOT NULL, PRIMARY KEY(`userId`))")
            }
        }
        private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE  'user_conversation_ext' ADD COLUMN  'user_level' INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE  'user_conversation_ext' ADD COLUMN  'pendant' TEXT NOT NULL DEFAULT ''")
            }
        }
        private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE  'user_conversation_ext' ADD COLUMN  'lastCallRecord' TEXT NOT NULL DEFAULT ''")
            }
        }
        private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS `other_user_info` (`userId` INTEGER NOT NULL, `facades` TEXT NOT NULL, `nickname` TEXT NOT NULL, `gender` INTEGER NOT NULL, `age` INTEGER NOT NULL, `distance` REAL NOT NULL, `constellation` INTEGER NOT NULL, `interests` TEXT, `character` TEXT, `height` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `introduction` TEXT, `school` TEXT, `voiceIntroduction` TEXT, `authenticateState` INTEGER NOT NULL, `level` INTEGER NOT NULL, `pendant` TEXT, `avatar` TEXT, PRIMARY KEY(`userId`))")
            }
        }
        /**
         * userId is fetched through this delegate on every access rather than kept in the
         * companion, so createDatabase uses whatever id is stored when it runs.
         */
        val USER_ID_PROPERTY: Preference<Int> = Preference("USER_ID", 0)
        val userId: Int by USER_ID_PROPERTY

        // No-op
        fun warmUp() {
        }

        fun getInstance(): UsersDatabase {
            if (INSTANCE == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // opening the database twice. The lock is the companion object, the same monitor
                // that @Synchronized uses on createDatabase, reset and clearAll.
                synchronized(this) {
                    if (INSTANCE == null) {
                        createDatabase()
                    }
                }
            }
            return INSTANCE!!
        }

        /**
         * Same result as getInstance.
         */
        fun getDatabase(): UsersDatabase {
            return getInstance()
        }

        // On log-in: the database of the user now signed in is opened in place of the last one.
        @Synchronized
        fun reset() {
            INSTANCE?.close()
            // If the stored id has not changed, the same file is reopened.
            createDatabase()
        }

        // On log-out: the open database is closed; the next getInstance opens the next user's file.
        @Synchronized
        fun clearAll() {
            INSTANCE?.close()
            INSTANCE = null
        }

        @Synchronized
        fun createDatabase() {
            // Every step reads userId again. For id 42, the file is named 42 and the passphrase is
            // the MD5 text of "42" turned into bytes.
            LogFile.d("user_info", "准备用户${userId}的数据库")
            val dbName = userId.toString()
            val md5 = Md5Util.md5(userId.toString())
            var chars = md5.toCharArray()
            var bytes = net.sqlcipher.database.SQLiteDatabase.getBytes(chars)
            val factory = SafeHelperFactory(bytes)
            var cxt = BaseApplication.getAppContext()
            // The native libraries must be loaded before the probe below opens any file.
            net.sqlcipher.database.SQLiteDatabase.loadLibs(cxt)
            val dbFile = cxt.getDatabasePath(dbName)
            var state = SQLCipherUtils.State.DOES_NOT_EXIST
            // With no file, the state stays DOES_NOT_EXIST and Room creates a new file under the
            // key.
            if (dbFile.exists()) {
                var db: net.sqlcipher.database.SQLiteDatabase? = null
                try {
                    db = net.sqlcipher.database.SQLiteDatabase.openDatabase(dbFile.absolutePath, "", null, 1)
                    // Reading the version fails when the file is encrypted
                    db.version
                    state = SQLCipherUtils.State.UNENCRYPTED
                } catch (e: Exception) {
                    // Any failure to open or read is taken to mean the file is already encrypted,
                    // so it is left as it is.
                    state = SQLCipherUtils.State.ENCRYPTED
                } finally {
                    // The probe is closed in every case, so it does not hold the file while
                    // encrypt or Room opens it.
                    db?.close()
                }
            }
            if (state == SQLCipherUtils.State.UNENCRYPTED) {
                // Rewrites the plain file under the same name with the key, so the keyed helper
                // below can open it.
                SQLCipherUtils.encrypt(BaseApplication.getAppContext(), dbName, bytes)
            }

            // Building does not open the file; Room opens it on first use, which is when
            // migrations run. Any stored version with no path through the listed migrations is
            // dropped and recreated instead of failing. Queries are allowed on the main thread,
            // and every connection is opened with the id-derived passphrase through
            // SafeHelperFactory.
            INSTANCE = Room
                .databaseBuilder(
                    BaseApplication.getApplication(),
                    UsersDatabase::class.java, dbName
                )
                .addMigrations(
                    UsersDatabase.Companion.MIGRATION_1_2,
                    UsersDatabase.Companion.MIGRATION_2_3,
                    UsersDatabase.Companion.MIGRATION_3_4,
                    UsersDatabase.Companion.MIGRATION_4_6,
                    UsersDatabase.Companion.MIGRATION_6_7,
                    UsersDatabase.Companion.MIGRATION_7_8,
                    UsersDatabase.Companion.MIGRATION_8_9,
                    UsersDatabase.Companion.MIGRATION_9_10,
                    UsersDatabase.Companion.MIGRATION_10_11
                )
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .openHelperFactory(factory)
                .build()
        }
    }
}
