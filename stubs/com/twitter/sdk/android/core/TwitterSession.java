/* Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt): a signed-in session. */
package com.twitter.sdk.android.core;

import com.twitter.sdk.android.core.models.User;

public class TwitterSession {
    private final TwitterAuthToken authToken;
    private final User user;

    public TwitterSession(TwitterAuthToken authToken, User user) {
        this.authToken = authToken;
        this.user = user;
    }

    public TwitterAuthToken getAuthToken() {
        return authToken;
    }

    public long getUserId() {
        return Long.parseLong(user.idStr);
    }

    public String getUserName() {
        return user.name;
    }

    User getUser() {
        return user;
    }
}
