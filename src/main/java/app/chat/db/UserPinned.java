/*
 * Holds one user_pinned row: an id that must not be null and an int isTop flag, with equals and
 * hashCode over both fields.
 */
package app.chat.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(
    tableName = "user_pinned"
)
public final class UserPinned {
    @com.google.gson.annotations.SerializedName("id")
    @PrimaryKey
    public String id;
    @com.google.gson.annotations.SerializedName("is_top")
    public int isTop;

    public UserPinned(String id, int isTop) {
        super();
        if (id == null) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            throw null;
        }
        this.id = id;
        this.isTop = isTop;
    }

    @Override
    public java.lang.String toString() {
        return "UserPinned(id=" + this.id + ", isTop=" + this.isTop + ")";
    }

    @Override
    public int hashCode() {
        int result = (this.id != null ? this.id.hashCode() : 0) * 31;
        // Integer.hashCode is the int itself, so id "a" with isTop 1 hashes to 97 * 31 + 1 = 3008.
        return result + (new java.lang.Integer(this.isTop)).hashCode();
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this != o) {
            if (o instanceof UserPinned) {
                app.chat.db.UserPinned other = (app.chat.db.UserPinned)o;
                // Two objects match only when both id and isTop agree, so the same id pinned and
                // unpinned gives unequal objects.
                if (Intrinsics.areEqual((Object) this.id, (Object) other.id) && this.isTop == other.isTop) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }
}
