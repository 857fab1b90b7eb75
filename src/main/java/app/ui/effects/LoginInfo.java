/*
 * Holds login credentials and device details for Gson, with the JSON names given by the
 * SerializedName annotations. The constructor rejects null for any of the five string fields, so
 * instances built through it start with every string set. equals, hashCode and toString all cover
 * the same six fields.
 */
package app.ui.effects;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LoginInfo {
    @SerializedName("api_key")
    public String apiKey;
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("platform")
    public String platform;
    @SerializedName("token")
    public String token;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("version_code")
    public int versionCode;

    /**
     * Each null check goes to Kotlin's parameter check, which throws. The checks run in the order
     * userId, apiKey, token, deviceId, platform, so only the first null argument is named in the
     * error.
     */
    public LoginInfo(String userId, String apiKey, String token, String deviceId, int versionCode, String platform) {
        if (userId == null) {
            Intrinsics.checkParameterIsNotNull(null, "userId");
            throw null;
        } else if (apiKey == null) {
            Intrinsics.checkParameterIsNotNull(null, "apiKey");
            throw null;
        } else if (token == null) {
            Intrinsics.checkParameterIsNotNull(null, "token");
            throw null;
        } else if (deviceId == null) {
            Intrinsics.checkParameterIsNotNull(null, "deviceId");
            throw null;
        } else if (platform != null) {
            this.userId = userId;
            this.apiKey = apiKey;
            this.token = token;
            this.deviceId = deviceId;
            this.versionCode = versionCode;
            this.platform = platform;
        } else {
            Intrinsics.checkParameterIsNotNull(null, "platform");
            throw null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginInfo)) {
            return false;
        }
        LoginInfo loginInfo = (LoginInfo) obj;
        // Strings are compared with Intrinsics.areEqual, which treats two nulls as equal, so
        // objects whose fields were left null, for instance by Gson skipping this constructor,
        // still compare without a NullPointerException; versionCode compares by value.
        if (Intrinsics.areEqual((Object) this.userId, (Object) loginInfo.userId) && Intrinsics.areEqual((Object) this.apiKey, (Object) loginInfo.apiKey) && Intrinsics.areEqual((Object) this.token, (Object) loginInfo.token) && Intrinsics.areEqual((Object) this.deviceId, (Object) loginInfo.deviceId) && this.versionCode == loginInfo.versionCode && Intrinsics.areEqual((Object) this.platform, (Object) loginInfo.platform)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String str = this.userId;
        int i = 0;
        // Folds the fields in the same order as equals with the multiplier 31, using 0 for a null
        // string, so equal objects always hash alike. Example: userId hashing to 1 and apiKey to 2
        // gives (1*31+2)*31 = 1023 before token is added.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.apiKey;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.token;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.deviceId;
        int hashCode4 = (((hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31) + (Integer.hashCode(this.versionCode))) * 31;
        String str5 = this.platform;
        if (str5 != null) {
            i = str5.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public String toString() {
        // Lists all six fields in equals order under the label Info, with versionCode printed
        // under its JSON name version_code.
        StringBuilder sb = new StringBuilder();
        sb.append("Info(userId=");
        sb.append(this.userId);
        sb.append(", apiKey=");
        sb.append(this.apiKey);
        sb.append(", token=");
        sb.append(this.token);
        sb.append(", deviceId=");
        sb.append(this.deviceId);
        sb.append(", version_code=");
        sb.append(this.versionCode);
        sb.append(", platform=");
        sb.append(this.platform);
        sb.append(")");
        return sb.toString();
    }
}
