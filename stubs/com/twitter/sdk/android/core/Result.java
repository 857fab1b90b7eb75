/* Stand-in for the Twitter Kit SDK (sign-in service, not rebuilt): a callback result. */
package com.twitter.sdk.android.core;

public class Result<T> {
    public final T data;

    public Result(T data) {
        this.data = data;
    }
}
