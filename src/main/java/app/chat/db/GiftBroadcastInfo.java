package app.chat.db;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import app.chat.helper.ChatUtils;

@Entity(tableName = "gift_broadcast_info")
public final class GiftBroadcastInfo implements Serializable {
    @SerializedName("avatar")
    @ColumnInfo(name = "avatar")
    public String avatar;
    @SerializedName("count")
    @ColumnInfo(name = "count")
    public int count;
    @SerializedName("gift_id")
    @ColumnInfo(name = "gift_id")
    public int giftId;
    @SerializedName("id")
    @PrimaryKey(autoGenerate = true)
    public long id;
    @SerializedName("push_time")
    @ColumnInfo(name = "push_time")
    public long pushTime;
    @SerializedName("receiver_gender")
    @ColumnInfo(name = "receiver_gender")
    public int receiverGender;
    @SerializedName("receiver_id")
    @ColumnInfo(name = "receiver_id")
    public int receiverId;
    @SerializedName("receiver_name")
    @ColumnInfo(name = "receiver_name")
    public String receiverName;
    @SerializedName("send_gender")
    @ColumnInfo(name = "send_gender")
    public int sendGender;
    @SerializedName("send_id")
    @ColumnInfo(name = "send_id")
    public int sendId;
    @SerializedName("send_name")
    @ColumnInfo(name = "send_name")
    public String sendName;
    @SerializedName("time")
    @ColumnInfo(name = "time")
    public long time;
    @SerializedName("type")
    @ColumnInfo(name = "type")
    public int type;

    /**
     * Checks avatar, then sendName, then receiverName. The first null throws through the Kotlin
     * check and no field is assigned. Numeric arguments are stored with no range checks.
     */
    public GiftBroadcastInfo(int type, String avatar, String sendName, String receiverName, int sendId, int sendGender, int receiverId, int receiverGender, int count, int giftId, long time, long pushTime) {
        if (avatar == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(avatar, "avatar");
            throw null;
        } else if (sendName == null) {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(sendName, "sendName");
            throw null;
        } else if (receiverName != null) {
            this.type = type;
            this.avatar = avatar;
            this.sendName = sendName;
            this.receiverName = receiverName;
            this.sendId = sendId;
            this.sendGender = sendGender;
            this.receiverId = receiverId;
            this.receiverGender = receiverGender;
            this.count = count;
            this.giftId = giftId;
            this.time = time;
            this.pushTime = pushTime;
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(receiverName, "receiverName");
            throw null;
        }
    }

    /**
     * Keeps sendName non-null: a null argument throws instead of being stored.
     */
    public final void setSendName(String str) {
        if (str != null) {
            this.sendName = str;
        } else {
            kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "<set-?>");
            throw null;
        }
    }

    public final long getPushTime() {
        return this.pushTime;
    }

    public final int getReceiverGender() {
        return this.receiverGender;
    }

    public final int getSendGender() {
        return this.sendGender;
    }

    /**
     * Gives one line of id, type, both names, count, gift id and time. avatar, the ids, the
     * genders and pushTime are left out.
     */
    public String toString() {
        StringBuilder builder = ChatUtils.newBuilderFromString("id:");
        builder.append(this.id);
        builder.append(" type:");
        builder.append(this.type);
        builder.append(" sendName:");
        builder.append(this.sendName);
        builder.append(" receiverName:");
        builder.append(this.receiverName);
        builder.append(" count:");
        builder.append(this.count);
        builder.append(" gift_id:");
        builder.append(this.giftId);
        builder.append(" time");
        builder.append(this.time);
        return builder.toString();
    }

    public final long getId() {
        return this.id;
    }

    /**
     * A 31-multiplier chain over all fields except id. It uses 0 for a null string and
     * Long.hashCode for time and pushTime, which XORs a long's high and low 32 bits. Example: time
     * 1 hashes to 1, and time 2^32 also hashes to 1. Overflow wraps silently.
     */
    public int hashCode() {
        int hash = Integer.hashCode(this.type) * 31;
        String avatar = this.avatar;
        int hash1 = (hash + (avatar != null ? avatar.hashCode() : 0)) * 31;
        String sendName = this.sendName;
        int hash2 = (hash1 + (sendName != null ? sendName.hashCode() : 0)) * 31;
        String receiverName = this.receiverName;
        return ((((((((hash2 + (receiverName != null ? receiverName.hashCode() : 0)) * 31 + Integer.hashCode(this.sendId)) * 31
                + Integer.hashCode(this.sendGender)) * 31 + Integer.hashCode(this.receiverId)) * 31
                + Integer.hashCode(this.receiverGender)) * 31 + Integer.hashCode(this.count)) * 31
                + Integer.hashCode(this.giftId)) * 31 + Long.hashCode(this.time)) * 31 + Long.hashCode(this.pushTime);
    }

    public boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise the type and all twelve constructor
        // fields must match, strings null-safely, so two rows that differ only in id are equal.
        if (this != obj) {
            return (obj instanceof GiftBroadcastInfo) && this.type == ((GiftBroadcastInfo) obj).type && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.avatar, (Object) ((GiftBroadcastInfo) obj).avatar) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.sendName, (Object) ((GiftBroadcastInfo) obj).sendName) && kotlin.jvm.internal.Intrinsics.areEqual((Object) this.receiverName, (Object) ((GiftBroadcastInfo) obj).receiverName) && this.sendId == ((GiftBroadcastInfo) obj).sendId && this.sendGender == ((GiftBroadcastInfo) obj).sendGender && this.receiverId == ((GiftBroadcastInfo) obj).receiverId && this.receiverGender == ((GiftBroadcastInfo) obj).receiverGender && this.count == ((GiftBroadcastInfo) obj).count && this.giftId == ((GiftBroadcastInfo) obj).giftId && this.time == ((GiftBroadcastInfo) obj).time && this.pushTime == ((GiftBroadcastInfo) obj).pushTime;
        }
        return true;
    }
}
