/*
 * Implements UserRelationshipDao over Room for the user_relationship table. One prepared INSERT OR
 * REPLACE adapter writes rows, and nine select methods read rows back into UserRelationship
 * objects. Writes go through insertionAdapter, whose bind maps 30 entity values to 30 positional
 * parameters. Every read resolves the same 30 column indexes by name, walks the cursor and copies
 * each column into a new entity, using the two shared converters in the opposite direction from
 * bind. Blocking methods run on the caller's thread; the methods ending in Suspended hand the same
 * work to CoroutinesRoom.execute and finish through a Kotlin Continuation.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/*
 UserRelationshipDao的实现类
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserRelationshipDao2 implements UserRelationshipDao {
    // The Room database behind every method. The constructor passes the same instance to the
    // insertion adapter, so writes and reads go to one database. insert and insertAll use it to
    // open and close their explicit transactions, and each query passes it to DBUtil.query or
    // CoroutinesRoom.execute.
    public final RoomDatabase database;
    // Built once in the constructor and reused for every write. Room's EntityInsertionAdapter
    // compiles the SQL from createQuery and calls bind for each entity it inserts. Adding or
    // removing a column therefore means editing createQuery and bind together, and then each of
    // the nine read methods as well.
    public final EntityInsertionAdapter<UserRelationship> insertionAdapter;
    // Shared by the write path and every read path. bind calls toJson2 to turn the facades list
    // into a stored string, and the readers call fromJson to rebuild it. The string toJson2
    // produces must be one that fromJson accepts, or a row that was stored successfully will come
    // back with different facades.
    public final FacadeListConverter listConverter = new FacadeListConverter();
    // Converts degree and maxDegree between the entity's BigDecimal and the long held in the
    // column. bind uses toLong and every reader uses toBigDecimal. A value survives a round trip
    // only as far as toLong preserves it, because the column stores nothing beyond that long.
    public final BigDecimalConverter dateConverter = new BigDecimalConverter();

    // Stores the database and builds the insertion adapter against it. The adapter is an anonymous
    // inner class, so its bind can reach listConverter and dateConverter. Those two fields are
    // initialised in their declarations, which Java runs before this constructor body, so they
    // already exist when the adapter is created.
    public UserRelationshipDao2(final RoomDatabase database) {
        this.database = database;
        // An anonymous EntityInsertionAdapter. createQuery supplies the SQL text once, and bind
        // fills that statement's 30 parameters from one entity each time the adapter inserts.
        this.insertionAdapter = new EntityInsertionAdapter<UserRelationship>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes SQLite delete any existing row that would break a uniqueness
                // constraint and then insert the new row. A conflicting insert therefore
                // overwrites the whole row instead of failing. The 30 column names and the 30
                // question marks are matched by position: parameter n receives the nth listed
                // column, and bind below must use exactly that numbering.
                return "INSERT OR REPLACE INTO `user_relationship` (`userId`,`facades`,`nickname`,`gender`,`age`," +
                        "`distance`,`constellation`,`interests`,`character`,`height`," +
                        "`weight`,`introduction`,`school`,`voiceIntroduction`,`online`," +
                        "`recommendUser`,`friendTime`,`likeTime`,`degree`,`maxDegree`," +
                        "`authenticateState`,`authenticatePhoto`," +
                        "`voiceCallOpen`,`videoCallOpen`,`friendType`,`friendSource`," +
                        "`subscription`,`cancelLikeMe`,`meCancelLike`,`likeMe`) " +
                        "VALUES (?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?," +
                        "?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills parameters 1 to 30 in the order of createQuery's column list. Object-typed
            // values are checked first and bound as SQL NULL when absent. Primitive values are
            // bound directly. Booleans become 1 or 0, because SQLite has no boolean storage class
            // and the readers turn them back with a non-zero test.
            @Override
            public void bind(SupportSQLiteStatement statement, UserRelationship entity) {
                // userId goes in through bindLong, the only integer binding a
                // SupportSQLiteStatement offers. The readers take it back out with getInt.
                statement.bindLong(1, entity.userId);
                // listConverter serialises the facades list to a string. A null from toJson2 is
                // bound as SQL NULL instead, because Android's bindString rejects a null argument.
                // The same null guard protects every string column below.
                String _tmp = listConverter.toJson2(entity.facades);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // The nickname column is written from getNickName and read back through
                // setNickName. A null name is stored as NULL and returns as null from getString.
                if (entity.getNickName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getNickName());
                }
                // gender, age and constellation are primitive ints, so no null check is needed.
                // Each is bound as a long and read back with getInt.
                statement.bindLong(4, entity.gender);
                statement.bindLong(5, entity.age);
                // distance is the only floating-point column. It is bound with bindDouble and read
                // with getDouble, so fractional distances keep their fraction.
                statement.bindDouble(6, entity.distance);
                statement.bindLong(7, entity.constellation);
                // Written through the getInterests getter, but every reader assigns the interests
                // field directly. Whatever the getter does therefore happens only on the write
                // side. The character column below follows the same pattern.
                if (entity.getInterests() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getInterests());
                }
                if (entity.getCharacter() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getCharacter());
                }
                // height and weight are plain integers at parameters 10 and 11. Swapping their
                // order here without changing createQuery would silently store each value in the
                // other's column.
                statement.bindLong(10, entity.height);
                statement.bindLong(11, entity.weight);
                // introduction, school and voiceIntroduction follow the same null-to-NULL rule at
                // parameters 12, 13 and 14. Like interests, they are written via getters and read
                // back by direct field assignment.
                if (entity.getIntroduction() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getIntroduction());
                }
                if (entity.getSchool() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getSchool());
                }
                if (entity.getVoiceIntroduction() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getVoiceIntroduction());
                }
                // true binds 1 and false binds 0. The readers treat any non-zero value as true, so
                // a row later edited to hold 2 still reads back as online. recommendUser on the
                // next line is handled the same way.
                statement.bindLong(15, entity.online ? 1 : 0);
                statement.bindLong(16, entity.recommendUser ? 1 : 0);
                // friendTime and likeTime are longs, bound with bindLong and read back with
                // getLong, so their full 64-bit range round-trips unchanged.
                statement.bindLong(17, entity.friendTime);
                statement.bindLong(18, entity.likeTime);
                // dateConverter.toLong reduces the BigDecimal degree to the long bound here. The
                // readers rebuild it with toBigDecimal, so these two calls must remain inverses of
                // each other for a stored degree to read back as the same value.
                statement.bindLong(19, dateConverter.toLong(entity.degree));
                // maxDegree goes through the same converter as degree, and the same round-trip
                // rule applies.
                statement.bindLong(20, dateConverter.toLong(entity.maxDegree));
                // 实名认证状态
                statement.bindLong(21, entity.authenticateState);
                // 认证照片
                if (entity.getAuthenticatePhoto() == null) {
                    // A missing photo is written as NULL, and getString returns null for it when
                    // the row is read.
                    statement.bindNull(22);
                } else {
                    // The photo is stored as whatever string the getter returns; nothing here
                    // validates or changes it.
                    statement.bindString(22, entity.getAuthenticatePhoto());
                }
                // 是否开放语音聊天、视频聊天
                statement.bindLong(23, entity.voiceCallOpen ? 1 : 0);
                // Parameters 23 and 24 pair with voiceCallOpen and videoCallOpen in createQuery.
                // Both are 1/0 integers, so swapping them would swap the two flags with no error.
                // The lines above and below follow the same rule: friendType, friendSource and
                // subscription are stored as ints rather than booleans, and cancelLikeMe and
                // meCancelLike become 1 or 0.
                statement.bindLong(24, entity.videoCallOpen ? 1 : 0);
                // 关系类型
                statement.bindLong(25, entity.friendType);
                // 关系来源
                statement.bindLong(26, entity.friendSource);
                // 是否是订阅用户
                statement.bindLong(27, entity.subscription);
                // 是否已经取消喜欢我了
                statement.bindLong(28, entity.isCancelLikeMe() ? 1 : 0);
                // 我是否已经取消喜欢过Ta
                statement.bindLong(29, entity.isMeLikeCancel() ? 1 : 0);
                // Parameter 30 is the last placeholder. getLikeMe selects rows where this column
                // equals 1, which is exactly what a true likeMe binds to here.
                statement.bindLong(30, entity.likeMe ? 1 : 0);

            }
        };
    }

    // Runs a single insert inside an explicit transaction. If the adapter throws,
    // setTransactionSuccessful is skipped, endTransaction in finally rolls back, and the exception
    // reaches the caller. On success, the same endTransaction commits.
    @Override
    public void insert(final UserRelationship userRelationship) {
        // This is a blocking call. Room rejects it when it is made from inside a suspending
        // transaction, and that check happens before any transaction is opened here.
        this.database.assertNotSuspendingTransaction();
        // beginTransaction sits before the try, so finally calls endTransaction only for a
        // transaction that actually began. If beginTransaction itself throws, there is nothing to
        // end.
        this.database.beginTransaction();

        try {
            // The adapter binds the entity through bind above and executes the INSERT OR REPLACE
            // on its prepared statement.
            this.insertionAdapter.insert(userRelationship);
            // Marks the transaction for commit. It must stay the last step in the try, so that an
            // exception from insert leaves the transaction unmarked and it rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            // Commits if the transaction was marked successful and rolls back otherwise. Because
            // it sits in finally, the transaction is closed on every path.
            this.database.endTransaction();
        }

    }

    // Same transaction shape as insert, but the adapter executes the statement once per list
    // element, all inside one transaction. A failure on any element rolls back every element
    // written before it. An empty list executes nothing and commits an empty transaction.
    @Override
    public void insertAll(final List<UserRelationship> userRelationships) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            // Elements are written in list order. With OR REPLACE, if two entries in the list
            // conflict on a unique constraint, the later one is the row left in the table.
            this.insertionAdapter.insert(userRelationships);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    // A blocking lookup by one user id that still returns a list. No match gives an empty list.
    // Several entries come back only if several rows carry that id. The pooled query and the
    // cursor are both released in finally, whether or not mapping succeeds.
    @Override
    public List<UserRelationship> getByUserId(int uid) {
        // Fixed SQL with one parameter. Selecting * works because each column is then found by
        // name rather than by position, so the table's physical column order does not matter.
        final String sql = "select * from user_relationship where userId = ?";
        // acquire takes the argument count, here 1, and returns a pooled RoomSQLiteQuery with room
        // for exactly that many bindings.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        // uid is bound at 1-based index 1. The int widens to the long that bindLong takes, with no
        // loss.
        statement.bindLong(argIndex, uid);
        // Room rejects this blocking read if it is made from inside a suspending transaction, the
        // same check that insert performs.
        this.database.assertNotSuspendingTransaction();
        // Runs the query on the calling thread. false tells DBUtil not to copy the cursor, and
        // null means no cancellation signal is attached.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Each index is looked up once, before the loop. getColumnIndexOrThrow throws when a
            // name is missing, so a schema lacking any of the 30 columns fails here before any row
            // is read. The cursor is still closed in finally when that happens.
            final int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(cursor, "facades");
            final int cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            final int cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            final int cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(cursor, "constellation");
            final int cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(cursor, "interests");
            final int cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(cursor, "character");
            final int cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "introduction");
            final int cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(cursor, "school");
            final int cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "voiceIntroduction");
            final int cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
            final int cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(cursor, "recommendUser");
            final int cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(cursor, "friendTime");
            final int cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(cursor, "likeTime");
            final int cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(cursor, "degree");
            final int cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(cursor, "maxDegree");
            final int cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(cursor, "authenticateState");
            final int cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(cursor, "authenticatePhoto");
            final int cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "voiceCallOpen");
            final int cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "videoCallOpen");
            final int cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(cursor, "friendType");
            final int cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(cursor, "friendSource");
            final int cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(cursor, "subscription");
            final int cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "cancelLikeMe");
            final int cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(cursor, "meCancelLike");
            final int cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "likeMe");
            // getCount sizes the list to the number of result rows, so the list does not grow
            // while it is being filled.
            final List<UserRelationship> result = new ArrayList<>(cursor.getCount());
            // moveToNext starts before the first row and returns false after the last. An empty
            // result skips the loop and returns the empty list.
            while (cursor.moveToNext()) {
                // A new entity is created for each row, so the returned objects share no state
                // with one another or with this DAO.
                final UserRelationship key = new UserRelationship();
                key.userId = cursor.getInt(cursorIndexOfUserId);
                final String _tmpFacades;
                // A NULL facades column gives getString a null, which is passed straight to
                // fromJson. Whatever fromJson returns for null becomes the entity's facades.
                _tmpFacades = cursor.getString(cursorIndexOfFacades);
                key.setFacades(listConverter.fromJson(_tmpFacades));
                // The nickname column is read through the setter, matching getNickName on the
                // write side.
                key.setNickName(cursor.getString(cursorIndexOfNickName));
                key.gender = cursor.getInt(cursorIndexOfGender);
                key.age = cursor.getInt(cursorIndexOfAge);
                key.distance = cursor.getDouble(cursorIndexOfDistance);
                key.constellation = cursor.getInt(cursorIndexOfConstellation);
                key.interests = cursor.getString(cursorIndexOfInterests);
                key.character = cursor.getString(cursorIndexOfCharacter);
                key.height = cursor.getInt(cursorIndexOfHeight);
                key.weight = cursor.getInt(cursorIndexOfWeight);
                key.introduction = cursor.getString(cursorIndexOfIntroduction);
                key.school = cursor.getString(cursorIndexOfSchool);
                key.voiceIntroduction = cursor.getString(cursorIndexOfVoiceIntroduction);
                final boolean _tmpOnline;
                // The stored 1 or 0 becomes a boolean through != 0. For example, 1 reads as true,
                // 0 as false, and any other non-zero integer also as true.
                _tmpOnline = cursor.getInt(cursorIndexOfOnline) != 0;
                key.online = _tmpOnline;
                final boolean _tmpRecommendUser;
                _tmpRecommendUser = cursor.getInt(cursorIndexOfRecommendUser) != 0;
                key.recommendUser = _tmpRecommendUser;
                // The two time columns are read with getLong, matching the bindLong calls in bind.
                key.friendTime = cursor.getLong(cursorIndexOfFriendTime);
                key.likeTime = cursor.getLong(cursorIndexOfLikeTime);
                final long _tmpDegree;
                _tmpDegree = cursor.getLong(cursorIndexOfDegree);
                // Rebuilds the BigDecimal from the stored long through toBigDecimal, the inverse
                // of toLong in bind. The setter is used here rather than a direct field write.
                key.setDegree(dateConverter.toBigDecimal(_tmpDegree));
                final long _tmpMaxDegree;
                _tmpMaxDegree = cursor.getLong(cursorIndexOfMaxDegree);
                key.setMaxDegree(dateConverter.toBigDecimal(_tmpMaxDegree));
                key.authenticateState = cursor.getInt(cursorIndexOfAuthenticateState);
                key.authenticatePhoto = cursor.getString(cursorIndexOfAuthenticatePhoto);
                // voiceCallOpen and videoCallOpen take the comparison result directly, the same
                // non-zero rule used for online.
                key.voiceCallOpen = cursor.getInt(cursorIndexOfVoiceCallOpen) != 0;
                key.videoCallOpen = cursor.getInt(cursorIndexOfVideoCallOpen) != 0;
                // friendType, friendSource and subscription are plain ints, read back exactly as
                // bind wrote them.
                key.friendType = cursor.getInt(cursorIndexOfFriendType);
                key.friendSource = cursor.getInt(cursorIndexOfFriendSource);
                key.subscription = cursor.getInt(cursorIndexOfSubscription);
                key.cancelLikeMe = cursor.getInt(cursorIndexOfCancelLikeMe) != 0;
                // The column is named meCancelLike, the field is meLikeCancel, and bind writes it
                // from isMeLikeCancel. All three names refer to the same value and must change
                // together.
                key.meLikeCancel = cursor.getInt(cursorIndexOfMeCancelLike) != 0;
                key.likeMe = cursor.getInt(cursorIndexOfLikeMe) != 0;
                result.add(key);
            }
            // The list is returned from inside try, but finally still closes the cursor and
            // releases the statement before control leaves the method.
            return result;
        } finally {
            // The cursor is closed first. release then returns the query object to Room's pool, so
            // it must not be used after this point.
            cursor.close();
            statement.release();
        }
    }

    // Coroutine form of getByUserId. The SQL is built and uid bound on the caller's thread, then
    // CoroutinesRoom.execute runs the Callable on Room's executor and resumes continuation with
    // the list. The Object return is how a Kotlin suspend function looks from Java: either the
    // result itself or the marker that the call has suspended.
    @Override
    public Object getByUserIdSuspended(int uid, final Continuation<? super List<UserRelationship>> continuation) {
        final String sql = "select * from user_relationship where userId = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        int argIndex = 1;
        // Binding happens before execute, so the Callable only reads from an already prepared
        // statement.
        statement.bindLong(argIndex, uid);
        // false runs the read without wrapping it in a transaction. Unlike the blocking path, this
        // path makes no assertNotSuspendingTransaction call.
        return CoroutinesRoom.execute(this.database, false,
                new Callable<List<UserRelationship>>() {
                    @Override
                    public List<UserRelationship> call() throws Exception {
                        // database here is the outer field, reached from the anonymous Callable.
                        // The cursor is opened on whichever thread runs the Callable.
                        final Cursor cursor = DBUtil.query(database, statement, false, null);
                        try {
                            // The column mapping is the same as in getByUserId. None of the nine
                            // read methods shares this code, so a change to the entity's columns
                            // has to be repeated in each of them.
                            final int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
                            final int cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(cursor, "facades");
                            final int cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
                            final int cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                            final int cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
                            final int cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
                            final int cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(cursor, "constellation");
                            final int cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(cursor, "interests");
                            final int cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(cursor, "character");
                            final int cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                            final int cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                            final int cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "introduction");
                            final int cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(cursor, "school");
                            final int cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "voiceIntroduction");
                            final int cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
                            final int cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(cursor, "recommendUser");
                            final int cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(cursor, "friendTime");
                            final int cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(cursor, "likeTime");
                            final int cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(cursor, "degree");
                            final int cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(cursor, "maxDegree");
                            final int cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(cursor, "authenticateState");
                            final int cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(cursor, "authenticatePhoto");
                            final int cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "voiceCallOpen");
                            final int cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "videoCallOpen");
                            final int cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(cursor, "friendType");
                            final int cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(cursor, "friendSource");
                            final int cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(cursor, "subscription");
                            final int cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "cancelLikeMe");
                            final int cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(cursor, "meCancelLike");
                            final int cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "likeMe");
                            // Sized from getCount, the same as in the blocking version.
                            final List<UserRelationship> result = new ArrayList<>(cursor.getCount());
                            // An empty result skips the loop, and the continuation receives an
                            // empty list rather than null.
                            while (cursor.moveToNext()) {
                                final UserRelationship key = new UserRelationship();
                                key.userId = cursor.getInt(cursorIndexOfUserId);
                                final String _tmpFacades;
                                _tmpFacades = cursor.getString(cursorIndexOfFacades);
                                // facades is decoded with the same shared listConverter, so this
                                // path and the blocking path produce identical lists for the same
                                // row.
                                key.setFacades(listConverter.fromJson(_tmpFacades));
                                key.setNickName(cursor.getString(cursorIndexOfNickName));
                                key.gender = cursor.getInt(cursorIndexOfGender);
                                key.age = cursor.getInt(cursorIndexOfAge);
                                key.distance = cursor.getDouble(cursorIndexOfDistance);
                                key.constellation = cursor.getInt(cursorIndexOfConstellation);
                                key.interests = cursor.getString(cursorIndexOfInterests);
                                key.character = cursor.getString(cursorIndexOfCharacter);
                                key.height = cursor.getInt(cursorIndexOfHeight);
                                key.weight = cursor.getInt(cursorIndexOfWeight);
                                key.introduction = cursor.getString(cursorIndexOfIntroduction);
                                key.school = cursor.getString(cursorIndexOfSchool);
                                key.voiceIntroduction = cursor.getString(cursorIndexOfVoiceIntroduction);
                                final boolean _tmpOnline;
                                _tmpOnline = cursor.getInt(cursorIndexOfOnline) != 0;
                                key.online = _tmpOnline;
                                final boolean _tmpRecommendUser;
                                _tmpRecommendUser = cursor.getInt(cursorIndexOfRecommendUser) != 0;
                                key.recommendUser = _tmpRecommendUser;
                                key.friendTime = cursor.getLong(cursorIndexOfFriendTime);
                                key.likeTime = cursor.getLong(cursorIndexOfLikeTime);
                                final long _tmpDegree;
                                _tmpDegree = cursor.getLong(cursorIndexOfDegree);
                                // degree and maxDegree are rebuilt through dateConverter here as
                                // well, so both paths depend on the same round trip.
                                key.setDegree(dateConverter.toBigDecimal(_tmpDegree));
                                final long _tmpMaxDegree;
                                _tmpMaxDegree = cursor.getLong(cursorIndexOfMaxDegree);
                                key.setMaxDegree(dateConverter.toBigDecimal(_tmpMaxDegree));
                                key.authenticateState = cursor.getInt(cursorIndexOfAuthenticateState);
                                key.authenticatePhoto = cursor.getString(cursorIndexOfAuthenticatePhoto);
                                key.voiceCallOpen = cursor.getInt(cursorIndexOfVoiceCallOpen) != 0;
                                key.videoCallOpen = cursor.getInt(cursorIndexOfVideoCallOpen) != 0;
                                key.friendType = cursor.getInt(cursorIndexOfFriendType);
                                key.friendSource = cursor.getInt(cursorIndexOfFriendSource);
                                key.subscription = cursor.getInt(cursorIndexOfSubscription);
                                key.cancelLikeMe = cursor.getInt(cursorIndexOfCancelLikeMe) != 0;
                                // The meCancelLike column again fills the meLikeCancel field.
                                key.meLikeCancel = cursor.getInt(cursorIndexOfMeCancelLike) != 0;
                                key.likeMe = cursor.getInt(cursorIndexOfLikeMe) != 0;
                                result.add(key);
                            }
                            // The list returned here is the value CoroutinesRoom.execute delivers
                            // to continuation.
                            return result;
                        } finally {
                            // Cleanup happens inside call, on the thread that ran the query. It
                            // runs both after the list is built and when mapping throws.
                            cursor.close();
                            // The statement acquired on the caller's thread is released here,
                            // inside the Callable, once the cursor is closed.
                            statement.release();
                        }
                    }
                }, continuation);
    }

    // Builds the IN list at call time, because its length depends on uids. The SQL text changes
    // with the list size, so it cannot be a fixed string as in getByUserId. The result contains
    // one entry per matching row, in SQLite's order rather than the order of uids.
    @Override
    public List<UserRelationship> getByUserIds(List<Integer> uids) {
        //语句前半部分
        StringBuilder builder = StringUtil.newStringBuilder();
        // These appends build "select * from user_relationship where userId in (". The
        // placeholders and the closing bracket follow.
        builder.append("select ");
        builder.append("*");
        builder.append(" from user_relationship where userId in ");
        builder.append("(");
        //添加占位符
        final int _inputSize = uids.size();
        // appendPlaceholders writes comma-separated question marks. For example, three ids give
        // ?,?,? and the final SQL ends in "in (?,?,?)".
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        final String _sql = builder.toString();
        // There are no fixed arguments before the list, so the count is simply the list size.
        // Three ids give an argument count of 3.
        final int _argCount = 0 + _inputSize;
        // The query is acquired with exactly as many binding slots as there are placeholders in
        // _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Binding starts at index 1 and advances once per element, so element i of uids fills the
        // ith placeholder.
        int _argIndex = 1;
        for (Integer _item : uids) {
            // A null Integer is bound as SQL NULL. In SQL, a comparison with NULL is never true,
            // so a null entry matches no row while the other ids still match. For example, uids
            // [3, null, 7] bind 3, NULL, 7 at indices 1 to 3, and only rows for 3 and 7 can come
            // back.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                // The Integer unboxes to int and widens to the long that bindLong takes.
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }

        // This is a blocking read, with the same suspending-transaction check as the other
        // blocking queries.
        database.assertNotSuspendingTransaction();
        // The query runs on the calling thread, with the same DBUtil arguments as getByUserId.
        Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // IN tests membership. An id listed twice in uids therefore still returns each
            // matching row only once.
            final int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
            final int cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            final int cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
            final int cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
            final int cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
            final int cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
            final int cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
            final int cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
            final int cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
            final int cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
            final int cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
            final int cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
            final int cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
            final int cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
            final int cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
            final int cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
            final int cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
            final int cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
            final int cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
            final int cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
            final int cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
            final int cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
            final int cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
            final int cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
            final int cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
            final int cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
            // Sized from getCount, so the list reflects the number of matching rows, not the
            // length of uids.
            final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
            // When no id matches, the loop is skipped and the returned list is empty.
            while (_cursor.moveToNext()) {
                final UserRelationship _item_1;
                _item_1 = new UserRelationship();
                // Each matched row becomes its own entity, starting with its userId.
                _item_1.userId = _cursor.getInt(cursorIndexOfUserId);
                final String _tmpFacades;
                _tmpFacades = _cursor.getString(cursorIndexOfFacades);
                // facades is decoded with the shared listConverter, the same as in the single-id
                // lookup.
                _item_1.setFacades(listConverter.fromJson(_tmpFacades));
                _item_1.setNickName(_cursor.getString(cursorIndexOfNickName));
                _item_1.gender = _cursor.getInt(cursorIndexOfGender);
                _item_1.age = _cursor.getInt(cursorIndexOfAge);
                _item_1.distance = _cursor.getDouble(cursorIndexOfDistance);
                _item_1.constellation = _cursor.getInt(cursorIndexOfConstellation);
                _item_1.interests = _cursor.getString(cursorIndexOfInterests);
                _item_1.character = _cursor.getString(cursorIndexOfCharacter);
                _item_1.height = _cursor.getInt(cursorIndexOfHeight);
                _item_1.weight = _cursor.getInt(cursorIndexOfWeight);
                _item_1.introduction = _cursor.getString(cursorIndexOfIntroduction);
                _item_1.school = _cursor.getString(cursorIndexOfSchool);
                _item_1.voiceIntroduction = _cursor.getString(cursorIndexOfVoiceIntroduction);
                final boolean _tmpOnline;
                _tmpOnline = _cursor.getInt(cursorIndexOfOnline) != 0;
                _item_1.online = _tmpOnline;
                final boolean _tmpRecommendUser;
                _tmpRecommendUser = _cursor.getInt(cursorIndexOfRecommendUser) != 0;
                _item_1.recommendUser = _tmpRecommendUser;
                _item_1.friendTime = _cursor.getLong(cursorIndexOfFriendTime);
                _item_1.likeTime = _cursor.getLong(cursorIndexOfLikeTime);
                final long _tmpDegree;
                _tmpDegree = _cursor.getLong(cursorIndexOfDegree);
                // degree and maxDegree are rebuilt through dateConverter, the inverse of bind's
                // toLong.
                _item_1.setDegree(dateConverter.toBigDecimal(_tmpDegree));
                final long _tmpMaxDegree;
                _tmpMaxDegree = _cursor.getLong(cursorIndexOfMaxDegree);
                _item_1.setMaxDegree(dateConverter.toBigDecimal(_tmpMaxDegree));
                _item_1.authenticateState = _cursor.getInt(cursorIndexOfAuthenticateState);
                _item_1.authenticatePhoto = _cursor.getString(cursorIndexOfAuthenticatePhoto);
                final boolean _tmpVoiceCallOpen;
                // The flags pass through temporaries before assignment. The stored values are the
                // same as in getByUserId's direct assignments.
                _tmpVoiceCallOpen = _cursor.getInt(cursorIndexOfVoiceCallOpen) != 0;
                _item_1.voiceCallOpen = _tmpVoiceCallOpen;
                final boolean _tmpVideoCallOpen;
                _tmpVideoCallOpen = _cursor.getInt(cursorIndexOfVideoCallOpen) != 0;
                _item_1.videoCallOpen = _tmpVideoCallOpen;
                _item_1.friendType = _cursor.getInt(cursorIndexOfFriendType);
                _item_1.friendSource = _cursor.getInt(cursorIndexOfFriendSource);
                _item_1.subscription = _cursor.getInt(cursorIndexOfSubscription);
                final boolean _tmpCancelLikeMe;
                _tmpCancelLikeMe = _cursor.getInt(cursorIndexOfCancelLikeMe) != 0;
                _item_1.cancelLikeMe = _tmpCancelLikeMe;
                final boolean _tmpMeLikeCancel;
                _tmpMeLikeCancel = _cursor.getInt(cursorIndexOfMeCancelLike) != 0;
                // The meCancelLike column fills the meLikeCancel field.
                _item_1.meLikeCancel = _tmpMeLikeCancel;
                final boolean _tmpLikeMe;
                _tmpLikeMe = _cursor.getInt(cursorIndexOfLikeMe) != 0;
                _item_1.likeMe = _tmpLikeMe;
                _result.add(_item_1);
            }
            // The list is returned only after every row has been mapped. finally then releases the
            // cursor and the statement.
            return _result;
        } finally {
            // The cursor is closed before the statement is released back to the pool.
            _cursor.close();
            _statement.release();
        }
    }

    // Same dynamic IN query as getByUserIds. The SQL is built and every id bound on the caller's
    // thread, and only the cursor work runs inside CoroutinesRoom.execute. uids is not read again
    // after binding, so changing the list afterwards does not affect this query.
    @Override
    public Object getByUserIdsSuspended(List<Integer> uids, Continuation<? super List<UserRelationship>> continuation) {
        //语句前半部分
        StringBuilder builder = StringUtil.newStringBuilder();
        // These appends assemble the same query prefix as getByUserIds.
        builder.append("select ");
        builder.append("*");
        builder.append(" from user_relationship where userId in ");
        builder.append("(");
        //添加占位符
        final int _inputSize = uids.size();
        // One placeholder is written per element of uids. For example, two ids give "in (?,?)".
        StringUtil.appendPlaceholders(builder, _inputSize);
        builder.append(")");
        final String _sql = builder.toString();
        // With no fixed arguments, the argument count equals the list size.
        final int _argCount = 0 + _inputSize;
        // The pooled query gets exactly as many slots as there are placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Elements are bound in order from index 1. A null element binds NULL and so matches no
        // row.
        for (Integer _item : uids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }

        // false runs the read outside a transaction, and the continuation receives the mapped
        // list.
        return CoroutinesRoom.execute(database, false, new Callable<List<UserRelationship>>() {
            @Override
            public List<UserRelationship> call() throws Exception {
                // The cursor is opened on the thread executing the Callable, using the statement
                // bound above.
                Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The same 30-name mapping as the other readers. A missing column throws here,
                    // and finally still closes the cursor.
                    final int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
                    final int cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                    final int cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    final int cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
                    final int cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
                    final int cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
                    final int cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
                    final int cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
                    final int cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
                    final int cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                    final int cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
                    final int cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
                    final int cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
                    final int cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
                    final int cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
                    final int cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
                    final int cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
                    final int cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
                    final int cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
                    final int cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
                    final int cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
                    final int cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
                    final int cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
                    final int cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
                    final int cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
                    // Sized to the number of matching rows.
                    final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
                    // An empty result gives an empty list, not null.
                    while (_cursor.moveToNext()) {
                        final UserRelationship _item_1;
                        _item_1 = new UserRelationship();
                        _item_1.userId = _cursor.getInt(cursorIndexOfUserId);
                        final String _tmpFacades;
                        _tmpFacades = _cursor.getString(cursorIndexOfFacades);
                        // facades is decoded with the shared listConverter.
                        _item_1.setFacades(listConverter.fromJson(_tmpFacades));
                        _item_1.setNickName(_cursor.getString(cursorIndexOfNickName));
                        _item_1.gender = _cursor.getInt(cursorIndexOfGender);
                        _item_1.age = _cursor.getInt(cursorIndexOfAge);
                        _item_1.distance = _cursor.getDouble(cursorIndexOfDistance);
                        _item_1.constellation = _cursor.getInt(cursorIndexOfConstellation);
                        _item_1.interests = _cursor.getString(cursorIndexOfInterests);
                        _item_1.character = _cursor.getString(cursorIndexOfCharacter);
                        _item_1.height = _cursor.getInt(cursorIndexOfHeight);
                        _item_1.weight = _cursor.getInt(cursorIndexOfWeight);
                        _item_1.introduction = _cursor.getString(cursorIndexOfIntroduction);
                        _item_1.school = _cursor.getString(cursorIndexOfSchool);
                        _item_1.voiceIntroduction = _cursor.getString(cursorIndexOfVoiceIntroduction);
                        final boolean _tmpOnline;
                        _tmpOnline = _cursor.getInt(cursorIndexOfOnline) != 0;
                        _item_1.online = _tmpOnline;
                        final boolean _tmpRecommendUser;
                        _tmpRecommendUser = _cursor.getInt(cursorIndexOfRecommendUser) != 0;
                        _item_1.recommendUser = _tmpRecommendUser;
                        _item_1.friendTime = _cursor.getLong(cursorIndexOfFriendTime);
                        _item_1.likeTime = _cursor.getLong(cursorIndexOfLikeTime);
                        final long _tmpDegree;
                        _tmpDegree = _cursor.getLong(cursorIndexOfDegree);
                        // degree is rebuilt through dateConverter.toBigDecimal and the setter.
                        _item_1.setDegree(dateConverter.toBigDecimal(_tmpDegree));
                        final long _tmpMaxDegree;
                        _tmpMaxDegree = _cursor.getLong(cursorIndexOfMaxDegree);
                        _item_1.setMaxDegree(dateConverter.toBigDecimal(_tmpMaxDegree));
                        _item_1.authenticateState = _cursor.getInt(cursorIndexOfAuthenticateState);
                        _item_1.authenticatePhoto = _cursor.getString(cursorIndexOfAuthenticatePhoto);
                        final boolean _tmpVoiceCallOpen;
                        _tmpVoiceCallOpen = _cursor.getInt(cursorIndexOfVoiceCallOpen) != 0;
                        _item_1.voiceCallOpen = _tmpVoiceCallOpen;
                        final boolean _tmpVideoCallOpen;
                        _tmpVideoCallOpen = _cursor.getInt(cursorIndexOfVideoCallOpen) != 0;
                        _item_1.videoCallOpen = _tmpVideoCallOpen;
                        _item_1.friendType = _cursor.getInt(cursorIndexOfFriendType);
                        _item_1.friendSource = _cursor.getInt(cursorIndexOfFriendSource);
                        _item_1.subscription = _cursor.getInt(cursorIndexOfSubscription);
                        final boolean _tmpCancelLikeMe;
                        _tmpCancelLikeMe = _cursor.getInt(cursorIndexOfCancelLikeMe) != 0;
                        _item_1.cancelLikeMe = _tmpCancelLikeMe;
                        final boolean _tmpMeLikeCancel;
                        _tmpMeLikeCancel = _cursor.getInt(cursorIndexOfMeCancelLike) != 0;
                        // The meCancelLike column fills the meLikeCancel field.
                        _item_1.meLikeCancel = _tmpMeLikeCancel;
                        final boolean _tmpLikeMe;
                        _tmpLikeMe = _cursor.getInt(cursorIndexOfLikeMe) != 0;
                        _item_1.likeMe = _tmpLikeMe;
                        _result.add(_item_1);
                    }
                    // This list is what the suspended caller receives.
                    return _result;
                } finally {
                    // Cleanup runs inside call, after the mapping ends or fails.
                    _cursor.close();
                    // Releases the query that was acquired outside the Callable.
                    _statement.release();
                }
            }
        }, continuation);
    }


    // Blocking read of every row whose likeMe column equals 1, which is what bind stores for a
    // true likeMe. A value other than 0 or 1 in that column would not match this query, even
    // though the mapping below would read it as true.
    @Override
    public List<UserRelationship> getLikeMe() {
        // Fixed SQL with no parameters; the condition is written into the text.
        final String sql = "select * from user_relationship where likeMe = 1";
        // acquire is called with 0 because the SQL has no placeholders to bind.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Room rejects this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The query runs on the calling thread, without copying the cursor and with no
        // cancellation signal.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Columns are looked up by name once, before reading any row. A missing column throws
            // before mapping starts.
            final int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(cursor, "facades");
            final int cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            final int cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            final int cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(cursor, "constellation");
            final int cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(cursor, "interests");
            final int cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(cursor, "character");
            final int cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "introduction");
            final int cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(cursor, "school");
            final int cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "voiceIntroduction");
            final int cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
            final int cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(cursor, "recommendUser");
            final int cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(cursor, "friendTime");
            final int cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(cursor, "likeTime");
            final int cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(cursor, "degree");
            final int cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(cursor, "maxDegree");
            final int cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(cursor, "authenticateState");
            final int cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(cursor, "authenticatePhoto");
            final int cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "voiceCallOpen");
            final int cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "videoCallOpen");
            final int cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(cursor, "friendType");
            final int cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(cursor, "friendSource");
            final int cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(cursor, "subscription");
            final int cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "cancelLikeMe");
            final int cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(cursor, "meCancelLike");
            final int cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "likeMe");
            // getCount sizes the list to the number of rows that satisfy the condition.
            final List<UserRelationship> result = new ArrayList<UserRelationship>(cursor.getCount());
            // No matching rows means the loop is skipped and an empty list is returned.
            while (cursor.moveToNext()) {
                final UserRelationship _item;
                _item = new UserRelationship();
                _item.userId = cursor.getInt(cursorIndexOfUserId);
                final String _tmpFacades;
                _tmpFacades = cursor.getString(cursorIndexOfFacades);
                // facades is decoded with the shared listConverter.
                _item.setFacades(listConverter.fromJson(_tmpFacades));
                _item.setNickName(cursor.getString(cursorIndexOfNickName));
                _item.gender = cursor.getInt(cursorIndexOfGender);
                _item.age = cursor.getInt(cursorIndexOfAge);
                _item.distance = cursor.getDouble(cursorIndexOfDistance);
                _item.constellation = cursor.getInt(cursorIndexOfConstellation);
                _item.interests = cursor.getString(cursorIndexOfInterests);
                _item.character = cursor.getString(cursorIndexOfCharacter);
                _item.height = cursor.getInt(cursorIndexOfHeight);
                _item.weight = cursor.getInt(cursorIndexOfWeight);
                _item.introduction = cursor.getString(cursorIndexOfIntroduction);
                _item.school = cursor.getString(cursorIndexOfSchool);
                _item.voiceIntroduction = cursor.getString(cursorIndexOfVoiceIntroduction);
                final boolean _tmpOnline;
                _tmpOnline = cursor.getInt(cursorIndexOfOnline) != 0;
                _item.online = _tmpOnline;
                final boolean _tmpRecommendUser;
                _tmpRecommendUser = cursor.getInt(cursorIndexOfRecommendUser) != 0;
                _item.recommendUser = _tmpRecommendUser;
                _item.friendTime = cursor.getLong(cursorIndexOfFriendTime);
                _item.likeTime = cursor.getLong(cursorIndexOfLikeTime);
                final long _tmpDegree;
                _tmpDegree = cursor.getLong(cursorIndexOfDegree);
                // degree and maxDegree are rebuilt from their stored longs.
                _item.setDegree(dateConverter.toBigDecimal(_tmpDegree));
                final long _tmpMaxDegree;
                _tmpMaxDegree = cursor.getLong(cursorIndexOfMaxDegree);
                _item.setMaxDegree(dateConverter.toBigDecimal(_tmpMaxDegree));
                _item.authenticateState = cursor.getInt(cursorIndexOfAuthenticateState);
                _item.authenticatePhoto = cursor.getString(cursorIndexOfAuthenticatePhoto);
                final boolean _tmpVoiceCallOpen;
                _tmpVoiceCallOpen = cursor.getInt(cursorIndexOfVoiceCallOpen) != 0;
                _item.voiceCallOpen = _tmpVoiceCallOpen;
                final boolean _tmpVideoCallOpen;
                _tmpVideoCallOpen = cursor.getInt(cursorIndexOfVideoCallOpen) != 0;
                _item.videoCallOpen = _tmpVideoCallOpen;
                _item.friendType = cursor.getInt(cursorIndexOfFriendType);
                _item.friendSource = cursor.getInt(cursorIndexOfFriendSource);
                _item.subscription = cursor.getInt(cursorIndexOfSubscription);
                final boolean _tmpCancelLikeMe;
                _tmpCancelLikeMe = cursor.getInt(cursorIndexOfCancelLikeMe) != 0;
                _item.cancelLikeMe = _tmpCancelLikeMe;
                final boolean _tmpMeLikeCancel;
                _tmpMeLikeCancel = cursor.getInt(cursorIndexOfMeCancelLike) != 0;
                _item.meLikeCancel = _tmpMeLikeCancel;
                final boolean _tmpLikeMe;
                // Because the WHERE clause required likeMe = 1, this comparison yields true for
                // every entity in this list.
                _tmpLikeMe = cursor.getInt(cursorIndexOfLikeMe) != 0;
                _item.likeMe = _tmpLikeMe;
                result.add(_item);
            }
            // The list is returned, and finally still closes the cursor and releases the query.
            return result;
        } finally {
            // The cursor is closed first, then the pooled query is released.
            cursor.close();
            statement.release();
        }
    }

    // Blocking read of rows whose cancelLikeMe column equals 1. bind writes that column from
    // isCancelLikeMe, and each row is mapped with the same per-row code as getLikeMe.
    @Override
    public List<UserRelationship> getCancelLikeMe() {
        // The condition is fixed in the SQL text, so there is nothing to bind.
        final String sql = "select * from user_relationship where cancelLikeMe = 1";
        // Zero bindings are needed for this query.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Room rejects this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The query runs on the calling thread.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // A column missing from the schema throws here, before any row is mapped.
            final int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(cursor, "facades");
            final int cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            final int cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            final int cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(cursor, "constellation");
            final int cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(cursor, "interests");
            final int cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(cursor, "character");
            final int cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "introduction");
            final int cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(cursor, "school");
            final int cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "voiceIntroduction");
            final int cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
            final int cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(cursor, "recommendUser");
            final int cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(cursor, "friendTime");
            final int cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(cursor, "likeTime");
            final int cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(cursor, "degree");
            final int cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(cursor, "maxDegree");
            final int cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(cursor, "authenticateState");
            final int cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(cursor, "authenticatePhoto");
            final int cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "voiceCallOpen");
            final int cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "videoCallOpen");
            final int cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(cursor, "friendType");
            final int cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(cursor, "friendSource");
            final int cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(cursor, "subscription");
            final int cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "cancelLikeMe");
            final int cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(cursor, "meCancelLike");
            final int cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "likeMe");
            // Sized to the number of matching rows.
            final List<UserRelationship> result = new ArrayList<UserRelationship>(cursor.getCount());
            // An empty match yields an empty list.
            while (cursor.moveToNext()) {
                final UserRelationship _item;
                _item = new UserRelationship();
                _item.userId = cursor.getInt(cursorIndexOfUserId);
                final String _tmpFacades;
                _tmpFacades = cursor.getString(cursorIndexOfFacades);
                // facades is decoded with the shared listConverter.
                _item.setFacades(listConverter.fromJson(_tmpFacades));
                _item.setNickName(cursor.getString(cursorIndexOfNickName));
                _item.gender = cursor.getInt(cursorIndexOfGender);
                _item.age = cursor.getInt(cursorIndexOfAge);
                _item.distance = cursor.getDouble(cursorIndexOfDistance);
                _item.constellation = cursor.getInt(cursorIndexOfConstellation);
                _item.interests = cursor.getString(cursorIndexOfInterests);
                _item.character = cursor.getString(cursorIndexOfCharacter);
                _item.height = cursor.getInt(cursorIndexOfHeight);
                _item.weight = cursor.getInt(cursorIndexOfWeight);
                _item.introduction = cursor.getString(cursorIndexOfIntroduction);
                _item.school = cursor.getString(cursorIndexOfSchool);
                _item.voiceIntroduction = cursor.getString(cursorIndexOfVoiceIntroduction);
                final boolean _tmpOnline;
                _tmpOnline = cursor.getInt(cursorIndexOfOnline) != 0;
                _item.online = _tmpOnline;
                final boolean _tmpRecommendUser;
                _tmpRecommendUser = cursor.getInt(cursorIndexOfRecommendUser) != 0;
                _item.recommendUser = _tmpRecommendUser;
                _item.friendTime = cursor.getLong(cursorIndexOfFriendTime);
                _item.likeTime = cursor.getLong(cursorIndexOfLikeTime);
                final long _tmpDegree;
                _tmpDegree = cursor.getLong(cursorIndexOfDegree);
                // The degree values pass through dateConverter on the way back.
                _item.setDegree(dateConverter.toBigDecimal(_tmpDegree));
                final long _tmpMaxDegree;
                _tmpMaxDegree = cursor.getLong(cursorIndexOfMaxDegree);
                _item.setMaxDegree(dateConverter.toBigDecimal(_tmpMaxDegree));
                _item.authenticateState = cursor.getInt(cursorIndexOfAuthenticateState);
                _item.authenticatePhoto = cursor.getString(cursorIndexOfAuthenticatePhoto);
                final boolean _tmpVoiceCallOpen;
                _tmpVoiceCallOpen = cursor.getInt(cursorIndexOfVoiceCallOpen) != 0;
                _item.voiceCallOpen = _tmpVoiceCallOpen;
                final boolean _tmpVideoCallOpen;
                _tmpVideoCallOpen = cursor.getInt(cursorIndexOfVideoCallOpen) != 0;
                _item.videoCallOpen = _tmpVideoCallOpen;
                _item.friendType = cursor.getInt(cursorIndexOfFriendType);
                _item.friendSource = cursor.getInt(cursorIndexOfFriendSource);
                _item.subscription = cursor.getInt(cursorIndexOfSubscription);
                final boolean _tmpCancelLikeMe;
                // Every row returned here was selected with cancelLikeMe = 1, so this reads true
                // for each of them.
                _tmpCancelLikeMe = cursor.getInt(cursorIndexOfCancelLikeMe) != 0;
                _item.cancelLikeMe = _tmpCancelLikeMe;
                final boolean _tmpMeLikeCancel;
                _tmpMeLikeCancel = cursor.getInt(cursorIndexOfMeCancelLike) != 0;
                _item.meLikeCancel = _tmpMeLikeCancel;
                final boolean _tmpLikeMe;
                _tmpLikeMe = cursor.getInt(cursorIndexOfLikeMe) != 0;
                _item.likeMe = _tmpLikeMe;
                result.add(_item);
            }
            // The list is returned after mapping; finally cleans up afterwards.
            return result;
        } finally {
            // The cursor is closed before the query is released.
            cursor.close();
            statement.release();
        }
    }

    // Coroutine form of getCancelLikeMe. With no parameters, the statement is ready as soon as it
    // is acquired, and all cursor work happens inside CoroutinesRoom.execute. The result reaches
    // the caller through continuation.
    @Override
    public Object getCancelLikeMeSuspended(Continuation<? super List<UserRelationship>> continuation) {
        // The same fixed condition as the blocking version.
        final String _sql = "select * from user_relationship where cancelLikeMe = 1";
        // Acquired on the caller's thread with zero bindings.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs the read outside a transaction, on Room's executor.
        return CoroutinesRoom.execute(database, false, new Callable<List<UserRelationship>>() {
            @Override
            public List<UserRelationship> call() throws Exception {
                // The cursor is opened on the thread executing the Callable.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // These locals carry a leading underscore, but they map the same 30 names as
                    // the blocking methods.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
                    final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
                    final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
                    final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
                    final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
                    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                    final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
                    final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
                    final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
                    final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
                    final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
                    final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
                    final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
                    final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
                    final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
                    final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
                    final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
                    final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
                    final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
                    final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
                    final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
                    // Sized from getCount.
                    final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
                    // An empty result produces an empty list.
                    while (_cursor.moveToNext()) {
                        final UserRelationship _item = new UserRelationship();
                        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
                        final String _tmpFacades;
                        _tmpFacades = _cursor.getString(_cursorIndexOfFacades);
                        // facades is decoded with the shared listConverter.
                        _item.setFacades(listConverter.fromJson(_tmpFacades));
                        _item.setNickName(_cursor.getString(_cursorIndexOfNickname));
                        _item.gender = _cursor.getInt(_cursorIndexOfGender);
                        _item.age = _cursor.getInt(_cursorIndexOfAge);
                        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
                        _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
                        _item.interests = _cursor.getString(_cursorIndexOfInterests);
                        _item.character = _cursor.getString(_cursorIndexOfCharacter);
                        _item.height = _cursor.getInt(_cursorIndexOfHeight);
                        _item.weight = _cursor.getInt(_cursorIndexOfWeight);
                        _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
                        _item.school = _cursor.getString(_cursorIndexOfSchool);
                        _item.voiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
                        final boolean _tmpOnline;
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline) != 0;
                        _item.online = _tmpOnline;
                        final boolean _tmpRecommendUser;
                        _tmpRecommendUser = _cursor.getInt(_cursorIndexOfRecommendUser) != 0;
                        _item.recommendUser = _tmpRecommendUser;
                        _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
                        _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
                        final long _tmpDegree;
                        _tmpDegree = _cursor.getLong(_cursorIndexOfDegree);
                        // degree is rebuilt through dateConverter.
                        _item.setDegree(dateConverter.toBigDecimal(_tmpDegree));
                        final long _tmpMaxDegree;
                        _tmpMaxDegree = _cursor.getLong(_cursorIndexOfMaxDegree);
                        _item.setMaxDegree(dateConverter.toBigDecimal(_tmpMaxDegree));
                        _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
                        _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
                        final boolean _tmpVoiceCallOpen;
                        _tmpVoiceCallOpen = _cursor.getInt(_cursorIndexOfVoiceCallOpen) != 0;
                        _item.voiceCallOpen = _tmpVoiceCallOpen;
                        final boolean _tmpVideoCallOpen;
                        _tmpVideoCallOpen = _cursor.getInt(_cursorIndexOfVideoCallOpen) != 0;
                        _item.videoCallOpen = _tmpVideoCallOpen;
                        _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
                        _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
                        _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
                        final boolean _tmpCancelLikeMe;
                        // The WHERE clause guarantees this is true for each entity returned.
                        _tmpCancelLikeMe = _cursor.getInt(_cursorIndexOfCancelLikeMe) != 0;
                        _item.cancelLikeMe = _tmpCancelLikeMe;
                        // _tmpMeCancelLike holds the meCancelLike column and is stored in the
                        // field meLikeCancel.
                        final boolean _tmpMeCancelLike;
                        _tmpMeCancelLike = _cursor.getInt(_cursorIndexOfMeCancelLike) != 0;
                        _item.meLikeCancel = _tmpMeCancelLike;
                        final boolean _tmpLikeMe;
                        _tmpLikeMe = _cursor.getInt(_cursorIndexOfLikeMe) != 0;
                        _item.likeMe = _tmpLikeMe;
                        _result.add(_item);
                    }
                    // This list is what the continuation receives.
                    return _result;
                } finally {
                    // The cursor is closed inside call, on the executing thread.
                    _cursor.close();
                    // Releases the query that was acquired before execute.
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Blocking read of rows whose meCancelLike column equals 1. bind fills that column at
    // parameter 29 from isMeLikeCancel.
    @Override
    public List<UserRelationship> getMeCancelLike() {
        // Fixed SQL with no placeholders.
        final String sql = "select * from user_relationship where meCancelLike = 1";
        // Zero bindings are needed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        // Room rejects this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The query runs on the calling thread.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // The same by-name column lookup as the other readers; a missing column throws before
            // mapping.
            final int cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(cursor, "facades");
            final int cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
            final int cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            final int cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "age");
            final int cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            final int cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(cursor, "constellation");
            final int cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(cursor, "interests");
            final int cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(cursor, "character");
            final int cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
            final int cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
            final int cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "introduction");
            final int cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(cursor, "school");
            final int cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "voiceIntroduction");
            final int cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
            final int cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(cursor, "recommendUser");
            final int cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(cursor, "friendTime");
            final int cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(cursor, "likeTime");
            final int cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(cursor, "degree");
            final int cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(cursor, "maxDegree");
            final int cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(cursor, "authenticateState");
            final int cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(cursor, "authenticatePhoto");
            final int cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "voiceCallOpen");
            final int cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(cursor, "videoCallOpen");
            final int cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(cursor, "friendType");
            final int cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(cursor, "friendSource");
            final int cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(cursor, "subscription");
            final int cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "cancelLikeMe");
            final int cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(cursor, "meCancelLike");
            final int cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(cursor, "likeMe");
            // Sized to the number of matching rows.
            final List<UserRelationship> result = new ArrayList<UserRelationship>(cursor.getCount());
            // An empty match yields an empty list.
            while (cursor.moveToNext()) {
                final UserRelationship _item;
                _item = new UserRelationship();
                _item.userId = cursor.getInt(cursorIndexOfUserId);
                final String _tmpFacades;
                _tmpFacades = cursor.getString(cursorIndexOfFacades);
                // facades is decoded with the shared listConverter.
                _item.setFacades(listConverter.fromJson(_tmpFacades));
                _item.setNickName(cursor.getString(cursorIndexOfNickName));
                _item.gender = cursor.getInt(cursorIndexOfGender);
                _item.age = cursor.getInt(cursorIndexOfAge);
                _item.distance = cursor.getDouble(cursorIndexOfDistance);
                _item.constellation = cursor.getInt(cursorIndexOfConstellation);
                _item.interests = cursor.getString(cursorIndexOfInterests);
                _item.character = cursor.getString(cursorIndexOfCharacter);
                _item.height = cursor.getInt(cursorIndexOfHeight);
                _item.weight = cursor.getInt(cursorIndexOfWeight);
                _item.introduction = cursor.getString(cursorIndexOfIntroduction);
                _item.school = cursor.getString(cursorIndexOfSchool);
                _item.voiceIntroduction = cursor.getString(cursorIndexOfVoiceIntroduction);
                final boolean _tmpOnline;
                _tmpOnline = cursor.getInt(cursorIndexOfOnline) != 0;
                _item.online = _tmpOnline;
                final boolean _tmpRecommendUser;
                _tmpRecommendUser = cursor.getInt(cursorIndexOfRecommendUser) != 0;
                _item.recommendUser = _tmpRecommendUser;
                _item.friendTime = cursor.getLong(cursorIndexOfFriendTime);
                _item.likeTime = cursor.getLong(cursorIndexOfLikeTime);
                final long _tmpDegree;
                _tmpDegree = cursor.getLong(cursorIndexOfDegree);
                // degree and maxDegree are rebuilt through dateConverter.
                _item.setDegree(dateConverter.toBigDecimal(_tmpDegree));
                final long _tmpMaxDegree;
                _tmpMaxDegree = cursor.getLong(cursorIndexOfMaxDegree);
                _item.setMaxDegree(dateConverter.toBigDecimal(_tmpMaxDegree));
                _item.authenticateState = cursor.getInt(cursorIndexOfAuthenticateState);
                _item.authenticatePhoto = cursor.getString(cursorIndexOfAuthenticatePhoto);
                final boolean _tmpVoiceCallOpen;
                _tmpVoiceCallOpen = cursor.getInt(cursorIndexOfVoiceCallOpen) != 0;
                _item.voiceCallOpen = _tmpVoiceCallOpen;
                final boolean _tmpVideoCallOpen;
                _tmpVideoCallOpen = cursor.getInt(cursorIndexOfVideoCallOpen) != 0;
                _item.videoCallOpen = _tmpVideoCallOpen;
                _item.friendType = cursor.getInt(cursorIndexOfFriendType);
                _item.friendSource = cursor.getInt(cursorIndexOfFriendSource);
                _item.subscription = cursor.getInt(cursorIndexOfSubscription);
                final boolean _tmpCancelLikeMe;
                _tmpCancelLikeMe = cursor.getInt(cursorIndexOfCancelLikeMe) != 0;
                _item.cancelLikeMe = _tmpCancelLikeMe;
                final boolean _tmpMeLikeCancel;
                // The WHERE clause required meCancelLike = 1, so meLikeCancel is true on every
                // returned entity.
                _tmpMeLikeCancel = cursor.getInt(cursorIndexOfMeCancelLike) != 0;
                _item.meLikeCancel = _tmpMeLikeCancel;
                final boolean _tmpLikeMe;
                _tmpLikeMe = cursor.getInt(cursorIndexOfLikeMe) != 0;
                _item.likeMe = _tmpLikeMe;
                result.add(_item);
            }
            // The list is returned, and finally cleans up afterwards.
            return result;
        } finally {
            // The cursor is closed before the pooled query is released.
            cursor.close();
            statement.release();
        }
    }

    // Coroutine form of getMeCancelLike. It acquires the unparameterised query on the caller's
    // thread and runs the cursor read and mapping inside CoroutinesRoom.execute. The list reaches
    // the caller through continuation.
    @Override
    public Object getMeCancelLikeSuspended(Continuation<? super List<UserRelationship>> continuation) {
        // The same fixed condition as the blocking version.
        final String _sql = "select * from user_relationship where meCancelLike = 1";
        // Acquired with zero bindings.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false runs the read outside a transaction.
        return CoroutinesRoom.execute(database, false, new Callable<List<UserRelationship>>() {
            @Override
            public List<UserRelationship> call() throws Exception {
                // The cursor is opened on the thread executing the Callable.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // The same 30-name mapping as every other reader.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
                    final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfConstellation = CursorUtil.getColumnIndexOrThrow(_cursor, "constellation");
                    final int _cursorIndexOfInterests = CursorUtil.getColumnIndexOrThrow(_cursor, "interests");
                    final int _cursorIndexOfCharacter = CursorUtil.getColumnIndexOrThrow(_cursor, "character");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
                    final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
                    final int _cursorIndexOfVoiceIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceIntroduction");
                    final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
                    final int _cursorIndexOfRecommendUser = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendUser");
                    final int _cursorIndexOfFriendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "friendTime");
                    final int _cursorIndexOfLikeTime = CursorUtil.getColumnIndexOrThrow(_cursor, "likeTime");
                    final int _cursorIndexOfDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "degree");
                    final int _cursorIndexOfMaxDegree = CursorUtil.getColumnIndexOrThrow(_cursor, "maxDegree");
                    final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
                    final int _cursorIndexOfAuthenticatePhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticatePhoto");
                    final int _cursorIndexOfVoiceCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "voiceCallOpen");
                    final int _cursorIndexOfVideoCallOpen = CursorUtil.getColumnIndexOrThrow(_cursor, "videoCallOpen");
                    final int _cursorIndexOfFriendType = CursorUtil.getColumnIndexOrThrow(_cursor, "friendType");
                    final int _cursorIndexOfFriendSource = CursorUtil.getColumnIndexOrThrow(_cursor, "friendSource");
                    final int _cursorIndexOfSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
                    final int _cursorIndexOfCancelLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelLikeMe");
                    final int _cursorIndexOfMeCancelLike = CursorUtil.getColumnIndexOrThrow(_cursor, "meCancelLike");
                    final int _cursorIndexOfLikeMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likeMe");
                    // Sized from getCount.
                    final List<UserRelationship> _result = new ArrayList<UserRelationship>(_cursor.getCount());
                    // An empty result gives an empty list.
                    while (_cursor.moveToNext()) {
                        final UserRelationship _item = new UserRelationship();
                        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
                        final String _tmpFacades;
                        _tmpFacades = _cursor.getString(_cursorIndexOfFacades);
                        // facades is decoded with the shared listConverter.
                        _item.setFacades(listConverter.fromJson(_tmpFacades));
                        _item.setNickName(_cursor.getString(_cursorIndexOfNickname));
                        _item.gender = _cursor.getInt(_cursorIndexOfGender);
                        _item.age = _cursor.getInt(_cursorIndexOfAge);
                        _item.distance = _cursor.getDouble(_cursorIndexOfDistance);
                        _item.constellation = _cursor.getInt(_cursorIndexOfConstellation);
                        _item.interests = _cursor.getString(_cursorIndexOfInterests);
                        _item.character = _cursor.getString(_cursorIndexOfCharacter);
                        _item.height = _cursor.getInt(_cursorIndexOfHeight);
                        _item.weight = _cursor.getInt(_cursorIndexOfWeight);
                        _item.introduction = _cursor.getString(_cursorIndexOfIntroduction);
                        _item.school = _cursor.getString(_cursorIndexOfSchool);
                        _item.voiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
                        final boolean _tmpOnline;
                        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline) != 0;
                        _item.online = _tmpOnline;
                        final boolean _tmpRecommendUser;
                        _tmpRecommendUser = _cursor.getInt(_cursorIndexOfRecommendUser) != 0;
                        _item.recommendUser = _tmpRecommendUser;
                        _item.friendTime = _cursor.getLong(_cursorIndexOfFriendTime);
                        _item.likeTime = _cursor.getLong(_cursorIndexOfLikeTime);
                        final long _tmpDegree;
                        _tmpDegree = _cursor.getLong(_cursorIndexOfDegree);
                        // degree is rebuilt through dateConverter.
                        _item.setDegree(dateConverter.toBigDecimal(_tmpDegree));
                        final long _tmpMaxDegree;
                        _tmpMaxDegree = _cursor.getLong(_cursorIndexOfMaxDegree);
                        _item.setMaxDegree(dateConverter.toBigDecimal(_tmpMaxDegree));
                        _item.authenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
                        _item.authenticatePhoto = _cursor.getString(_cursorIndexOfAuthenticatePhoto);
                        final boolean _tmpVoiceCallOpen;
                        _tmpVoiceCallOpen = _cursor.getInt(_cursorIndexOfVoiceCallOpen) != 0;
                        _item.voiceCallOpen = _tmpVoiceCallOpen;
                        final boolean _tmpVideoCallOpen;
                        _tmpVideoCallOpen = _cursor.getInt(_cursorIndexOfVideoCallOpen) != 0;
                        _item.videoCallOpen = _tmpVideoCallOpen;
                        _item.friendType = _cursor.getInt(_cursorIndexOfFriendType);
                        _item.friendSource = _cursor.getInt(_cursorIndexOfFriendSource);
                        _item.subscription = _cursor.getInt(_cursorIndexOfSubscription);
                        final boolean _tmpCancelLikeMe;
                        _tmpCancelLikeMe = _cursor.getInt(_cursorIndexOfCancelLikeMe) != 0;
                        _item.cancelLikeMe = _tmpCancelLikeMe;
                        final boolean _tmpMeCancelLike;
                        // The meCancelLike column fills meLikeCancel. Given the WHERE clause, it
                        // is true for each row returned.
                        _tmpMeCancelLike = _cursor.getInt(_cursorIndexOfMeCancelLike) != 0;
                        _item.meLikeCancel = _tmpMeCancelLike;
                        final boolean _tmpLikeMe;
                        _tmpLikeMe = _cursor.getInt(_cursorIndexOfLikeMe) != 0;
                        _item.likeMe = _tmpLikeMe;
                        _result.add(_item);
                    }
                    // This is the value the continuation receives.
                    return _result;
                } finally {
                    // The cursor is closed inside call, after mapping ends or fails.
                    _cursor.close();
                    // The statement acquired outside the Callable is released here, last.
                    _statement.release();
                }
            }
        }, continuation);
    }
}
