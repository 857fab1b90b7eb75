package app.update.net;

import app.update.util.Logger2;
import y0.u.c.h;

/**
 * Forwards each line to Logger2 under the Update SDK tag; a null line throws instead.
 */
public final class UpdateLogger implements a1.m0.a.b {
    @Override
    public void log(String str) {
        if (str != null) {
            Logger2.logger.log("Update SDK", str);
        } else {
            h.a("message");
            throw null;
        }
    }
}
