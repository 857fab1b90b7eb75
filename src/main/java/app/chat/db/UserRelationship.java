/*
 * Room entity for table user_relationship, keyed by userId without auto-generation; its fields are
 * also filled from JSON through their Gson names. BigDecimalConverter, registered on the class,
 * turns degree and maxDegree into longs counted in hundredths. FacadeListConverter turns facades
 * into JSON text. facades, degree, maxDegree and nickName start with non-null defaults, and their
 * setters reject null.
 */
package app.chat.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.google.gson.annotations.SerializedName;
import com.tech.chat.bean.Facade;

import java.math.BigDecimal;
import java.util.List;

@Entity(tableName = "user_relationship")
@TypeConverters({BigDecimalConverter.class, FacadeListConverter.class})
public final class UserRelationship {
    @SerializedName("authenticate_photo")
    public String authenticatePhoto;
    @SerializedName("authenticate_state")
    public int authenticateState;
    @SerializedName("cancel_like_me")
    public boolean cancelLikeMe;
    @SerializedName("character")
    public String character;
    @SerializedName("constellation")
    public int constellation;
    // Saved through BigDecimalConverter in hundredths: a degree of 3.456 is stored as 345 and
    // reads back as 3.45.
    @SerializedName("degree")
    public BigDecimal degree = new BigDecimal(0);
    @SerializedName("distance")
    public double distance;
    // Starts as an empty list and is saved as a JSON array string by FacadeListConverter.
    @SerializedName("facades")
    public List<Facade> facades = kotlin.collections.CollectionsKt.emptyList();
    @SerializedName("age")
    public int age;
    @SerializedName("friend_source")
    public int friendSource;
    @SerializedName("friend_time")
    public long friendTime;
    @SerializedName("friend_type")
    public int friendType;
    @SerializedName("gender")
    public int gender;
    @SerializedName("height")
    public int height;
    @SerializedName("interests")
    public String interests;
    @SerializedName("introduction")
    public String introduction;
    @SerializedName("like_time")
    public long likeTime;
    @SerializedName("like_me")
    public boolean likeMe;
    // Uses the same hundredths storage as degree, so digits past two decimals are lost on each
    // save.
    @SerializedName("max_degree")
    public BigDecimal maxDegree = new BigDecimal(0);
    @SerializedName("me_cancel_like")
    public boolean meLikeCancel;
    // Defaults to a non-null string so an object built without JSON still has a nickName value.
    @SerializedName("nick_name")
    public String nickName = "";
    @SerializedName("online")
    public boolean online;
    @SerializedName("recommend_user")
    public boolean recommendUser;
    @SerializedName("school")
    public String school;
    @SerializedName("subscription")
    public int subscription;

    @SerializedName("user_id")
    @PrimaryKey
    public int userId;
    @SerializedName("voice_call_open")
    public boolean voiceCallOpen;
    @SerializedName("voice_introduction")
    public String voiceIntroduction;
    @SerializedName("video_call_open")
    public boolean videoCallOpen;
    @SerializedName("weight")
    public int weight;

    // Rejects null so facades stays a list that FacadeListConverter.toJson2 can serialize, since
    // it throws on null.
    public final void setFacades(List<Facade> list) {
        if (list != null) {
            this.facades = list;
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(list, "<set-?>");
            throw null;
        }
    }

    // Rejects null because BigDecimalConverter.toLong throws on a null value when the row is
    // saved.
    public final void setMaxDegree(BigDecimal bigDecimal) {
        if (bigDecimal != null) {
            this.maxDegree = bigDecimal;
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bigDecimal, "<set-?>");
            throw null;
        }
    }

    public final String getCharacter() {
        return this.character;
    }

    public final String getInterests() {
        return this.interests;
    }

    public final String getIntroduction() {
        return this.introduction;
    }

    public final boolean isMeLikeCancel() {
        return this.meLikeCancel;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getSchool() {
        return this.school;
    }

    public final String getVoiceIntroduction() {
        return this.voiceIntroduction;
    }

    public final void setNickName(String str) {
        if (str != null) {
            this.nickName = str;
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            throw null;
        }
    }

    public final boolean isCancelLikeMe() {
        return this.cancelLikeMe;
    }

    // Same null rule as setMaxDegree, for the same converter reason.
    public final void setDegree(BigDecimal bigDecimal) {
        if (bigDecimal != null) {
            this.degree = bigDecimal;
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(bigDecimal, "<set-?>");
            throw null;
        }
    }

    public final String getAuthenticatePhoto() {
        return this.authenticatePhoto;
    }
}
