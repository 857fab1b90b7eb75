/*
 * Forwards each OkHttp log line to Logger2 under the same "Update SDK" tag that VersionCallback
 * uses; a null line throws instead of logging.
 */
package app.update.net;

import app.device.core.util.log.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateLogger implements okhttp3.logging.HttpLoggingInterceptor.Logger {
    @Override
    public void log(String str) {
        if (str != null) {
            Logger2.companion.log("Update SDK", str);
        } else {
            Intrinsics.checkParameterIsNotNull((Object) null, "message");
            throw null;
        }
    }
}
