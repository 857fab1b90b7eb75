/* Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt): a user. */
package com.twitter.sdk.android.core.models;

public class User {
    public final String idStr;
    public final String name;
    public final String profileImageUrl;
    public final String email;
    public final String lang;

    public User(String idStr, String name, String profileImageUrl, String email, String lang) {
        this.idStr = idStr;
        this.name = name;
        this.profileImageUrl = profileImageUrl;
        this.email = email;
        this.lang = lang;
    }
}
