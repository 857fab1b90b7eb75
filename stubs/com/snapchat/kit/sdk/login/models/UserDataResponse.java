/* Stand-in for the Snap Kit Login SDK (sign-in service, not rebuilt): user data response. */
package com.snapchat.kit.sdk.login.models;

public class UserDataResponse {
    private final UserData data;

    public UserDataResponse(MeData me) {
        this.data = new UserData(me);
    }

    public UserData getData() {
        return data;
    }
}
