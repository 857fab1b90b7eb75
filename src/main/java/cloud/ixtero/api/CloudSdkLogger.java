package cloud.ixtero.api;

import app.device.Logger2;

import y0.u.c.h;

/**
 * okhttp请求日志
 */
public final class CloudSdkLogger implements a1.m0.a.b {

    @Override
    public void log(String message) {
        if (message != null) {
            // Every line is logged under the CloudSdk tag; null messages are rejected.
            Logger2.companion.log("CloudSdk", message);
        } else {
            h.a("message");
            throw null;
        }
    }
}
