/*
 * Holds profile details about another user and serves two roles. It is a Room entity stored in
 * other_user_info, and it is a Gson model whose JSON keys come from the SerializedName tags. The
 * facades list is not a plain column type, so FacadeListConverter stores it as a string.
 * OtherUserInfoDaoImpl builds instances with the all-fields constructor when reading and reads the
 * string fields through the getters when writing. equals, hashCode and toString cover every field,
 * so two instances match only when all stored values match.
 */
package app.chat.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.tech.chat.bean.Facade;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 对方用户的一些附带资料信息
 */
@TypeConverters({BigDecimalConverter.class, FacadeListConverter.class})
@Entity(tableName = "other_user_info")
public final class OtherUserInfo {

  // Primary key: the DAO's insert uses INSERT OR REPLACE, so saving another profile with the same
  // userId replaces the stored row.
  @PrimaryKey
  @SerializedName("user_id")
  public int userId;
  // Stored as a single string column; FacadeListConverter turns the list into a string on write
  // and back into a list on read.
  @SerializedName("facades")
  public List<Facade> facades;
  @SerializedName("nick_name")
  public String nickName;
  @SerializedName("gender")
  public int gender;
  // 年龄
  @SerializedName("age")
  public int age;
  // 距离
  @SerializedName("distance")
  public double distance;
  // 星座
  @SerializedName("constellation")
  public int constellation;
  @SerializedName("interests")
  public String interests;
  @SerializedName("character")
  public String character;
  @SerializedName("height")
  public int height;
  @SerializedName("weight")
  public int weight;
  @SerializedName("introduction")
  public String introduction;
  @SerializedName("school")
  public String school;
  @SerializedName("voice_introduction")
  public String voiceIntroduction;
  @SerializedName("authenticate_state")
  public int authenticateState;
  @SerializedName("user_level")
  public int level;
  @SerializedName("avatar_pendant")
  public String pendant;
  @SerializedName("avatar")
  public String avatar;

  // OtherUserInfoDaoImpl's bind reads the string fields through these getters, while it reads the
  // int and double fields directly.
  public final String getAvatar() {
    return avatar;
  }

  public final String getCharacter() {
    return character;
  }

  public final String getInterests() {
    return interests;
  }

  public final String getIntroduction() {
    return introduction;
  }

  public final String getNickName() {
    return nickName;
  }

  public final String getPendant() {
    return pendant;
  }

  public final String getSchool() {
    return school;
  }

  public final String getVoiceIntroduction() {
    return voiceIntroduction;
  }

  // Argument order matches the field order and is the order getByUserId passes cursor values in;
  // swapping two int arguments would still compile but would silently mix columns.
  public OtherUserInfo(int userId, List<Facade> facades, String nickname, int gender, int age,
      double distance, int constellation, String interests, String character, int height,
      int weight, String introduction, String school, String voiceIntroduction,
      int authenticateState, int level, String pendant, String avatar) {
    this.userId = userId;
    this.facades = facades;
    this.nickName = nickname;
    this.gender = gender;
    this.age = age;
    this.distance = distance;
    this.constellation = constellation;
    this.interests = interests;
    this.character = character;
    this.height = height;
    this.weight = weight;
    this.introduction = introduction;
    this.school = school;
    this.voiceIntroduction = voiceIntroduction;
    this.authenticateState = authenticateState;
    this.level = level;
    this.pendant = pendant;
    this.avatar = avatar;
  }

  @Override
  public boolean equals(Object other) {
    // The same reference is equal without checking any fields.
    if (this == other) {
      return true;
    }
    // instanceof is also false for null, so equals(null) returns false.
    if (!(other instanceof OtherUserInfo)) {
      return false;
    }
    OtherUserInfo userInfo = (OtherUserInfo) other;

    // All 18 fields must match. Intrinsics.areEqual treats two nulls as equal. Double.compare
    // counts NaN as equal to NaN but 0.0 and -0.0 as different, unlike ==.
    return this.userId == userInfo.userId
        && Intrinsics.areEqual(this.facades, userInfo.facades)
        && Intrinsics.areEqual(this.nickName, userInfo.nickName)
        && this.gender == userInfo.gender
        && this.age == userInfo.age
        && Double.compare(this.distance, userInfo.distance) == 0
        && this.constellation == userInfo.constellation
        && Intrinsics.areEqual(this.interests, userInfo.interests)
        && Intrinsics.areEqual(this.character, userInfo.character)
        && this.height == userInfo.height
        && this.weight == userInfo.weight
        && Intrinsics.areEqual(this.introduction, userInfo.introduction)
        && Intrinsics.areEqual(this.school, userInfo.school)
        && Intrinsics.areEqual(this.voiceIntroduction, userInfo.voiceIntroduction)
        && this.authenticateState == userInfo.authenticateState
        && this.level == userInfo.level
        && Intrinsics.areEqual(this.pendant, userInfo.pendant)
        && Intrinsics.areEqual(this.avatar, userInfo.avatar);
  }

  @Override
  public int hashCode() {
    // Folds in each field as result = 31 * result + hash, with null counting as 0. For userId 5
    // with null facades and null nickName it runs 5, 155, 4805. Overflow wraps silently. It uses
    // the same fields as equals, so equal objects give equal hashes.
    int result = Integer.hashCode(this.userId);
    result = 31 * result + (this.facades != null ? this.facades.hashCode() : 0);
    result = 31 * result + (this.nickName != null ? this.nickName.hashCode() : 0);
    result = 31 * result + Integer.hashCode(this.gender);
    result = 31 * result + Integer.hashCode(this.age);
    result = 31 * result + Double.hashCode(this.distance);
    result = 31 * result + Integer.hashCode(this.constellation);
    result = 31 * result + (this.interests != null ? this.interests.hashCode() : 0);
    result = 31 * result + (this.character != null ? this.character.hashCode() : 0);
    result = 31 * result + Integer.hashCode(this.height);
    result = 31 * result + Integer.hashCode(this.weight);
    result = 31 * result + (this.introduction != null ? this.introduction.hashCode() : 0);
    result = 31 * result + (this.school != null ? this.school.hashCode() : 0);
    result = 31 * result + (this.voiceIntroduction != null ? this.voiceIntroduction.hashCode() : 0);
    result = 31 * result + Integer.hashCode(this.authenticateState);
    result = 31 * result + Integer.hashCode(this.level);
    result = 31 * result + (this.pendant != null ? this.pendant.hashCode() : 0);
    result = 31 * result + (this.avatar != null ? this.avatar.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label for the nickName field is written as nickname.
    StringBuilder _holder = new StringBuilder("OtherUserInfo(userId=");
    _holder.append(this.userId);
    _holder.append(", facades=").append(this.facades);
    _holder.append(", nickname=").append(this.nickName);
    _holder.append(", gender=").append(this.gender);
    _holder.append(", age=").append(this.age);
    _holder.append(", distance=").append(this.distance);
    _holder.append(", constellation=").append(this.constellation);
    _holder.append(", interests=").append(this.interests);
    _holder.append(", character=").append(this.character);
    _holder.append(", height=").append(this.height);
    _holder.append(", weight=").append(this.weight);
    _holder.append(", introduction=").append(this.introduction);
    _holder.append(", school=").append(this.school);
    _holder.append(", voiceIntroduction=").append(this.voiceIntroduction);
    _holder.append(", authenticateState=").append(this.authenticateState);
    _holder.append(", level=").append(this.level);
    _holder.append(", pendant=").append(this.pendant);
    _holder.append(", avatar=").append(this.avatar);
    _holder.append(")");
    return _holder.toString();
  }
}
