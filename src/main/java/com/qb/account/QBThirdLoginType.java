/*
 * Lists the five third-party login providers; their identifier strings match the same-named
 * constants of QBAccountType.
 */
package com.qb.account;

//第三方登录类型
public enum QBThirdLoginType {
    FACEBOOK("facebook"),
    TWITTER("twitter"),
    GOOGLE("google"),
    SNAPCHAT("snapchat"),
    INSTAGRAM("instagram");

    public final String type;

    QBThirdLoginType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
