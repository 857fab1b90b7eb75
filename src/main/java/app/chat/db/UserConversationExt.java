/*
 * Holds one row of the user_conversation_ext table, keyed by id, with Gson names for the same
 * fields. Both constructors refuse null for the id and for the other reference fields. The second
 * constructor fills masked fields with defaults before delegating to the first. equals and
 * hashCode cover all nine fields, so two objects match only when every stored value does.
 */
package app.chat.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.math.BigDecimal;

import kotlin.jvm.internal.Intrinsics;

/**
 * The TypeConverters annotation lets Room store relationship through BigDecimalConverter; this
 * class never calls the converter itself.
 */
@Entity(
    tableName = "user_conversation_ext"
)
@TypeConverters(BigDecimalConverter.class)
public final class UserConversationExt {
    @com.google.gson.annotations.SerializedName("id")
    @PrimaryKey
    public String id;
    @com.google.gson.annotations.SerializedName("clear_time")
    public int clearTime;
    @com.google.gson.annotations.SerializedName("relationship")
    public BigDecimal relationship;
    @com.google.gson.annotations.SerializedName("auth_state")
    public int authState;
    @com.google.gson.annotations.SerializedName("real_name")
    public String realName;
    @com.google.gson.annotations.SerializedName("is_vip")
    public int isVip;
    @com.google.gson.annotations.SerializedName("user_level")
    public int user_level;
    @com.google.gson.annotations.SerializedName("pendant")
    public String pendant;
    @com.google.gson.annotations.SerializedName("last_call_record")
    public String lastCallRecord;

    public UserConversationExt(String id, int clearTime, BigDecimal relationship, int authState, String realName, int isVip, int user_level, String pendant, String lastCallRecord) {
        super();
        // Each null check calls the Kotlin intrinsic, which throws naming the parameter, and throw
        // null also ends construction if reached. No object is therefore built with a null id,
        // relationship, realName, pendant or lastCallRecord.
        if (id == null) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            throw null;
        }
        if (relationship == null) {
            Intrinsics.checkParameterIsNotNull(relationship, "relationship");
            throw null;
        }
        if (realName == null) {
            Intrinsics.checkParameterIsNotNull(realName, "realName");
            throw null;
        }
        if (pendant == null) {
            Intrinsics.checkParameterIsNotNull(pendant, "pendant");
            throw null;
        }
        if (lastCallRecord == null) {
            Intrinsics.checkParameterIsNotNull(lastCallRecord, "lastCallRecord");
            throw null;
        }
        this.id = id;
        this.clearTime = clearTime;
        this.relationship = relationship;
        this.authState = authState;
        this.realName = realName;
        this.isVip = isVip;
        this.user_level = user_level;
        this.pendant = pendant;
        this.lastCallRecord = lastCallRecord;
    }

    // Each set bit in mask replaces the matching argument with its default value
    public UserConversationExt(String id, int clearTime, BigDecimal relationship, int authState, String realName, int isVip, int userLevel, String pendant, String lastCallRecord, int mask) {
        // Bit 0x1 is never tested, so id has no default and must always be given. Example: mask
        // 0x14 sets bits 0x4 and 0x10, which gives relationship new BigDecimal(0.0) and realName
        // "" while every other argument passes through unchanged.
        this(id, (mask & 2) != 0 ? 0 : clearTime, (mask & 4) != 0 ? new BigDecimal(0.0) : relationship, (mask & 8) != 0 ? 0 : authState,
                (mask & 0x10) != 0 ? "" : realName, (mask & 0x20) != 0 ? 0 : isVip, (mask & 0x40) != 0 ? 0 : userLevel,
                (mask & 0x80) != 0 ? "" : pendant, (mask & 0x100) != 0 ? "" : lastCallRecord);
    }

    /**
     * Rejects null the same way the constructor does; direct writes to the public field skip this
     * check.
     */
    public final void setRelationship(BigDecimal relationship) {
        if (relationship == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(relationship, "<set-?>");
            throw null;
        }
        this.relationship = relationship;
    }

    public final int getAuthState() {
        return this.authState;
    }

    /**
     * Returns the raw int flag, not a boolean; the DAO binds it as a long through this getter.
     */
    public final int isVip() {
        return this.isVip;
    }

    public final int getUserLevel() {
        return this.user_level;
    }

    @Override
    public java.lang.String toString() {
        return "UserConversationExt(id=" + this.id + ", clearTime=" + this.clearTime + ", relationship=" + this.relationship + ", authState=" + this.authState + ", realName=" + this.realName + ", isVip=" + this.isVip + ", user_level=" + this.user_level + ", pendant=" + this.pendant + ", lastCallRecord=" + this.lastCallRecord + ')';
    }

    @Override
    public int hashCode() {
        // Combines the nine fields in declaration order with the multiply-by-31 scheme, using 0
        // for a null reference, so it stays in step with equals.
        int result = (((((((this.id != null ? this.id.hashCode() : 0) * 31 + this.clearTime) * 31 + (this.relationship != null ? this.relationship.hashCode() : 0)) * 31 + this.authState) * 31 + (this.realName != null ? this.realName.hashCode() : 0)) * 31 + this.isVip) * 31 + this.user_level) * 31 + (this.pendant != null ? this.pendant.hashCode() : 0);
        return result * 31 + (this.lastCallRecord != null ? this.lastCallRecord.hashCode() : 0);
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this != o) {
            if (o instanceof UserConversationExt) {
                UserConversationExt other = (UserConversationExt)o;
                // relationship is compared with BigDecimal.equals, which also compares scale, so
                // 2.0 and 2.00 make two objects unequal and usually give different hash codes.
                if (Intrinsics.areEqual((Object) this.id, (Object) other.id) && this.clearTime == other.clearTime && Intrinsics.areEqual(this.relationship, other.relationship) && this.authState == other.authState && Intrinsics.areEqual((Object) this.realName, (Object) other.realName) && this.isVip == other.isVip && this.user_level == other.user_level && Intrinsics.areEqual((Object) this.pendant, (Object) other.pendant) && Intrinsics.areEqual((Object) this.lastCallRecord, (Object) other.lastCallRecord)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
