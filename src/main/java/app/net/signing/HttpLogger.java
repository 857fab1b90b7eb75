/*
 * Sends each line from OkHttp's logging interceptor to the app's debug log under the tag "OkHttp";
 * a null message throws instead.
 */
package app.net.signing;

import app.util.ext.CommonExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        if (message != null) {
            CommonExtensionsKt.logDebugWithTag(this, "OkHttp", message);
        } else {
            Intrinsics.checkParameterIsNotNull(message, "message");

            throw null;
        }
    }
}
