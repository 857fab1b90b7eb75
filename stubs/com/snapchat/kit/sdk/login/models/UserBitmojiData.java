/* Stand-in for the Snap Kit Login SDK (sign-in service, not rebuilt): the user's avatar. */
package com.snapchat.kit.sdk.login.models;

public class UserBitmojiData {
    private final String avatar;

    public UserBitmojiData(String avatar) {
        this.avatar = avatar;
    }

    public String getAvatar() {
        return avatar;
    }
}
