/*
 * Carries the profile that a third-party login supplies: open ID, access token, nickname, avatar,
 * contact details and similar strings. Every field is a mutable public string that starts as null,
 * except locale, which starts empty and whose setter refuses null. toString prints every field in
 * single quotes, including the access token.
 */
package com.qb.account.bean;


import kotlin.jvm.internal.Intrinsics;

public final class QBThirdUserProfile {
    public String accessToken;
    public String avatar;
    public String birthday;
    public String email;
    public String gender;
    public String level;
    public String mobile;
    public String nickname;
    public String openId;
    public String region;
    /**
     * Starts as an empty string, so a freshly created profile returns an empty locale rather than
     * null.
     */
    public String locale = "";

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getLevel() {
        return this.level;
    }

    public final String getLocale() {
        return this.locale;
    }

    public final String getMobile() {
        return this.mobile;
    }

    public final String getNickname() {
        return this.nickname;
    }

    public final String getOpenId() {
        return this.openId;
    }

    public final String getRegion() {
        return this.region;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setGender(String gender) {
        this.gender = gender;
    }

    public final void setLevel(String level) {
        this.level = level;
    }

    /**
     * A null argument throws from Kotlin's parameter check before the field is touched, so the
     * previous locale stays in place. Any non-null string, including an empty one, is stored as
     * given.
     */
    public final void setLocale(String locale) {
        if (locale != null) {
            this.locale = locale;
        } else {
            Intrinsics.checkParameterIsNotNull(locale, "<set-?>");
            throw null;
        }
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public final void setOpenId(String openId) {
        this.openId = openId;
    }

    public final void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String toString() {
        // Fields are appended in a fixed order that ends with accessToken. A null field prints as
        // the text null between the quotes, for example openId='null', and the trailing quote and
        // closing brace are added last.
        StringBuilder builder = new StringBuilder("QBThirdUserProfile{openId='");
        builder.append(openId).append('\'').append(", nickname='");
        builder.append(nickname).append('\'').append(", avatar='");
        builder.append(avatar).append('\'').append(", gender='");
        builder.append(gender).append('\'').append(", birthday='");
        builder.append(birthday).append('\'').append(", region='");
        builder.append(region).append('\'').append(", level='");
        builder.append(level).append('\'').append(", email='");
        builder.append(email).append('\'').append(", mobile='");
        builder.append(mobile).append('\'').append(", locale='");
        builder.append(locale).append('\'').append(", accessToken='");
        builder.append(accessToken);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }
}
