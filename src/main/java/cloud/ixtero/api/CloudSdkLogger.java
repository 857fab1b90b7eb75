/*
 * Forwards each OkHttp logging line to Logger2 under the CloudSdk tag. A null message is rejected
 * by the Kotlin null check, which throws instead of logging.
 */
package cloud.ixtero.api;

import app.device.core.util.log.Logger2;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * okhttp请求日志
 */
public final class CloudSdkLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        if (message != null) {
            Logger2.companion.log("CloudSdk", message);
        } else {
            Intrinsics.checkParameterIsNotNull(message, "message");

            throw null;
        }
    }
}
