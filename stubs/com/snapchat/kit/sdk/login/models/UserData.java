/* Stand-in for the Snap Kit Login SDK (sign-in service, not rebuilt): user data. */
package com.snapchat.kit.sdk.login.models;

public class UserData {
    private final MeData me;

    public UserData(MeData me) {
        this.me = me;
    }

    public MeData getMe() {
        return me;
    }
}
