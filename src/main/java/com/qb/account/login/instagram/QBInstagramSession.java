/*
 * Holds the five strings from one Instagram authorization: access token, user id, user name, full
 * name and picture URL. It implements Serializable so a session can be passed as a serialized
 * object. QBInstagram reads these values through the getters when it saves the profile to
 * preferences.
 */
package com.qb.account.login.instagram;

import java.io.Serializable;

public final class QBInstagramSession implements Serializable {
    public String accessToken;
    public String userId;
    public String userName;
    public String fullName;
    public String profilePicture;

    public QBInstagramSession() {
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final String getProfilePicture() {
        return this.profilePicture;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getUserName() {
        return this.userName;
    }

    @Override
    public String toString() {
        // Prints fields in a different order from the constructor, so check the labels rather than
        // the position when reading logs.
        return String.format(
                "userId=%s,userName=%s,userFullName=%s,accessToken=%s,profilePicture=%s",
                this.userId, this.userName, this.fullName, this.accessToken, this.profilePicture);
    }

    /**
     * Argument order is token, id, user name, full name, picture; swapping two of them compiles
     * silently because all five are Strings.
     */
    public QBInstagramSession(String accessToken, String userId, String userName, String fullName, String profilePicture) {
        this.accessToken = accessToken;
        this.userId = userId;
        this.userName = userName;
        this.fullName = fullName;
        this.profilePicture = profilePicture;
    }
}
