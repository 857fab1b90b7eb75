/*
 * Enumerates the eight account kinds a user can have, each carrying a fixed lowercase identifier
 * string returned by getType.
 */
package com.qb.account;

//账户类型
public enum QBAccountType {
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    GOOGLE("google"),
    SNAPCHAT("snapchat"),
    INSTAGRAM("instagram"),
    MOBILE("mobile"),
    VISITOR("visitor"),
    EMAIL("email");

    public final String type;

    QBAccountType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
