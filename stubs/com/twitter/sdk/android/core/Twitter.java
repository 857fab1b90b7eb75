/* Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt): SDK initialisation. */
package com.twitter.sdk.android.core;

public class Twitter {
    static TwitterConfig config;

    public static void initialize(TwitterConfig twitterConfig) {
        config = twitterConfig;
    }
}
