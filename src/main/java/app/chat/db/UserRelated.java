/*
 * Holds one user_related row: a string value stored under a string primary key, with both parts
 * required to be non-null at construction.
 */
package app.chat.db;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(
    tableName = "user_related"
)
public final class UserRelated {
    @com.google.gson.annotations.SerializedName("key")
    @PrimaryKey
    public String key;
    @com.google.gson.annotations.SerializedName("value")
    public String value;

    public UserRelated(String key, String value) {
        super();
        // The Kotlin intrinsic throws for a null argument, so no object is built with a null key
        // or value, although the public fields can still be set to null later.
        if (key == null) {
            Intrinsics.checkParameterIsNotNull(key, "key");
            throw null;
        }
        if (value == null) {
            Intrinsics.checkParameterIsNotNull(value, "value");
            throw null;
        }
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    @Override
    public java.lang.String toString() {
        return "UserRelated(key=" + this.key + ", value=" + this.value + ")";
    }

    @Override
    public int hashCode() {
        // Example: key "a" and value "b" give 97 * 31 + 98 = 3105, and a null field counts as 0.
        return ((this.key != null ? this.key.hashCode() : 0) * 31 + (this.value != null ? this.value.hashCode() : 0));
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this != o) {
            if (o instanceof UserRelated) {
                UserRelated other = (UserRelated)o;
                if (Intrinsics.areEqual((Object) this.key, (Object) other.key) && Intrinsics.areEqual((Object) this.value, (Object) other.value)) {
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
