/*
 * Room data access for the other_user_info table. It writes an OtherUserInfo through a reusable
 * INSERT OR REPLACE adapter and reads profiles back by userId. The facades list is the only field
 * not stored as it is: one FacadeListConverter turns it into a string when binding and back into a
 * list when reading. The adapter and the database handle are public, and
 * InsertOtherUserInfoCallable drives the adapter inside a transaction on that same handle. Every
 * null string field is bound as NULL, so it reads back as null.
 */
package app.chat.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.tech.chat.bean.Facade;

import java.util.ArrayList;
import java.util.List;

public final class OtherUserInfoDaoImpl implements OtherUserInfoDao {

  /**
   * Database that both the adapter and getByUserId use; InsertOtherUserInfoCallable also begins
   * and ends transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * Builds its statement once and reuses it; a row whose userId already exists is replaced rather
   * than rejected.
   */
  public final EntityInsertionAdapter<OtherUserInfo> __insertionAdapterOfOtherUserInfo;

  /**
   * One converter instance serves both directions, so writing and reading use the same string form
   * of the facades list.
   */
  public final FacadeListConverter facadeConverter = new FacadeListConverter();

  public OtherUserInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOtherUserInfo = new EntityInsertionAdapter<OtherUserInfo>(__db) {
      @Override
      public String createQuery() {
        // Eighteen placeholders in column order; the bind indexes below follow this list, from
        // userId at 1 to avatar at 18.
        return "INSERT OR REPLACE INTO `other_user_info` (`userId`,`facades`,`nickname`,`gender`,`age`,`distance`,`constellation`,`interests`,`character`,`height`,`weight`,`introduction`,`school`,`voiceIntroduction`,`authenticateState`,`level`,`pendant`,`avatar`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OtherUserInfo value) {
        // userId is bound as given, with no nullif, so a userId of 0 is stored as key 0.
        stmt.bindLong(1, value.userId);
        final String _tmp;
        // A null string from the converter is stored as NULL rather than passed to bindString.
        _tmp = facadeConverter.toJson2(value.facades);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Each nullable string is checked first and bound with bindNull when null; for example, a
        // profile without a school stores NULL at index 13.
        if (value.getNickName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNickName());
        }
        stmt.bindLong(4, value.gender);
        stmt.bindLong(5, value.age);
        // distance is the only floating-point value, and bindDouble keeps its fraction.
        stmt.bindDouble(6, value.distance);
        stmt.bindLong(7, value.constellation);
        if (value.getInterests() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getInterests());
        }
        if (value.getCharacter() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCharacter());
        }
        stmt.bindLong(10, value.height);
        stmt.bindLong(11, value.weight);
        if (value.getIntroduction() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getIntroduction());
        }
        if (value.getSchool() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSchool());
        }
        if (value.getVoiceIntroduction() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getVoiceIntroduction());
        }
        stmt.bindLong(15, value.authenticateState);
        stmt.bindLong(16, value.level);
        if (value.getPendant() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPendant());
        }
        if (value.getAvatar() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getAvatar());
        }
      }
    };
  }

  /**
   * Returns a list rather than one object. Because userId is the primary key, the list holds at
   * most one profile, and an unknown id yields an empty list.
   */
  public List<OtherUserInfo> getByUserId(int userId) {
    final String _sql = "select * from other_user_info where userId = ?";
    // Takes one bind argument; the pooled query is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indexes start at 1, matching the single ? in the query.
    _statement.bindLong(_argIndex, userId);
    // Room guard against running this blocking query from a suspending transaction's context.
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, not copied, and no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // rather than reading the wrong field.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFacades = CursorUtil.getColumnIndexOrThrow(_cursor, "facades");
      final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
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
      final int _cursorIndexOfAuthenticateState = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticateState");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfPendant = CursorUtil.getColumnIndexOrThrow(_cursor, "pendant");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final List<OtherUserInfo> _result = new ArrayList<OtherUserInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OtherUserInfo _item;
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final List<Facade> _tmpFacades;
        final String _tmp;
        // The stored string, which is null when the column holds NULL, is handed to the converter
        // to rebuild the facades list.
        _tmp = _cursor.getString(_cursorIndexOfFacades);
        _tmpFacades = facadeConverter.fromJson(_tmp);
        final String _tmpNickName;
        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
        final int _tmpGender;
        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final double _tmpDistance;
        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
        final int _tmpConstellation;
        _tmpConstellation = _cursor.getInt(_cursorIndexOfConstellation);
        final String _tmpInterests;
        _tmpInterests = _cursor.getString(_cursorIndexOfInterests);
        final String _tmpCharacter;
        _tmpCharacter = _cursor.getString(_cursorIndexOfCharacter);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        final int _tmpWeight;
        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
        final String _tmpIntroduction;
        _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
        final String _tmpSchool;
        _tmpSchool = _cursor.getString(_cursorIndexOfSchool);
        final String _tmpVoiceIntroduction;
        _tmpVoiceIntroduction = _cursor.getString(_cursorIndexOfVoiceIntroduction);
        final int _tmpAuthenticateState;
        _tmpAuthenticateState = _cursor.getInt(_cursorIndexOfAuthenticateState);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        final String _tmpPendant;
        _tmpPendant = _cursor.getString(_cursorIndexOfPendant);
        final String _tmpAvatar;
        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        // Values go to the constructor in its parameter order; adding a column needs a new cursor
        // index, a read here and a constructor argument in the matching position.
        _item = new OtherUserInfo(_tmpUserId,_tmpFacades,_tmpNickName,_tmpGender,_tmpAge,_tmpDistance,_tmpConstellation,_tmpInterests,_tmpCharacter,_tmpHeight,_tmpWeight,_tmpIntroduction,_tmpSchool,_tmpVoiceIntroduction,_tmpAuthenticateState,_tmpLevel,_tmpPendant,_tmpAvatar);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to Room's pool, even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }
}
