package app.update.net;

import app.update.util.Logger2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards each line to Logger2 under the Update SDK tag; a null line throws instead.
 */
public final class UpdateLogger implements a1.m0.a.b {
    @Override
    public void log(String str) {
        if (str != null) {
            Logger2.logger.log("Update SDK", str);
        } else {
            Intrinsics.checkParameterIsNotNull((Object) null, "message");
            throw null;
        }
    }
}
