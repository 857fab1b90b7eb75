/* Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt): an SDK error. */
package com.twitter.sdk.android.core;

public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }
}
