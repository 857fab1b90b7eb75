/* Stand-in for the Facebook Android SDK (sign-in service, not rebuilt): login result callback. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
