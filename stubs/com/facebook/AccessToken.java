/* Stand-in for the Facebook Android SDK (sign-in service, not rebuilt): the signed-in user's token. */
package com.facebook;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;
    private final Set<String> permissions;
    private final Set<String> declinedPermissions;
    private final Date expires;

    public AccessToken(String token, String userId, Set<String> permissions, Set<String> declinedPermissions, Date expires) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions == null ? new HashSet<String>() : permissions;
        this.declinedPermissions = declinedPermissions == null ? new HashSet<String>() : declinedPermissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    /**
     * Only replaces the token held in memory for this process; the SDK also saves the token to its
     * cache and announces the change, which this stub does not.
     */
    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public Set<String> getPermissions() {
        return permissions;
    }

    public Set<String> getDeclinedPermissions() {
        return declinedPermissions;
    }

    public boolean isExpired() {
        return new Date().after(expires);
    }
}
