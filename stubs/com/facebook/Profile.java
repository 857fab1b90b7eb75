/* Stand-in for the Facebook Android SDK (sign-in service, not rebuilt): the signed-in user's public profile. */
package com.facebook;

public final class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
