/* Stand-in for the Snap Kit Login SDK (sign-in service, not rebuilt): the signed-in user. */
package com.snapchat.kit.sdk.login.models;

public class MeData {
    private final String externalId;
    private final String displayName;
    private final UserBitmojiData bitmojiData;

    public MeData(String externalId, String displayName, String avatar) {
        this.externalId = externalId;
        this.displayName = displayName;
        this.bitmojiData = avatar == null ? null : new UserBitmojiData(avatar);
    }

    public String getExternalId() {
        return externalId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public UserBitmojiData getBitmojiData() {
        return bitmojiData;
    }
}
