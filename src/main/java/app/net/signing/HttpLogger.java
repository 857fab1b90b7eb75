package app.net.signing;

import app.util.ext.CommonExtensionsKt;

import y0.u.c.h;

public final class HttpLogger implements a1.m0.a.b {
    @Override
    public void log(String message) {
        if (message != null) {
            CommonExtensionsKt.logDebugWithTag(this, "OkHttp", message);
        } else {
            h.a("message");
            throw null;
        }
    }
}
