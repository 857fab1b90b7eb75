package app.signing;

import a1.c0;
import a1.f0;
import a1.g0_2;
import a1.l0.g.g_2;
import a1.v;
import a1.w;
import a1.x;

import app.device.Logger2;

import cloud.CloudConfig;
import cloud.codec.Encoder;

import com.tech.qb.cloudsdk.bean.Device;

import g.o.d.k;

import java.util.LinkedHashMap;
import java.util.Map;

import y0.u.c.h;

/**
 * 在请求 URL 上追加 api_key、时间戳和编码后的设备信息
 */
public final class DeviceInfoInterceptor implements x {
    @Override
    public g0_2 intercept(x.a chain) {
        if (chain == null) {
            h.a("chain");
            throw null;
        }
        g_2 realChain = (g_2) chain;
        c0 request = realChain.f;
        String deviceJson = new k().a(new Device(0, 0, null, null, null, null, null, 127, null), Device.class);
        Logger2.companion.log("CloudSdk", "device:" + deviceJson);
        Encoder.Companion encoder = Encoder.companion;
        h.a((Object) deviceJson, "deviceJson");
        byte[] bytes = deviceJson.getBytes(y0.a0.a.a);
        h.a(bytes, "(this as java.lang.String).getBytes(charset)");
        // If encoding yields null, the device parameter is sent empty rather than dropped.
        String deviceParam = encoder.asString(encoder.encode(bytes, false, true, Integer.MAX_VALUE));
        if (deviceParam == null) {
            deviceParam = "";
        }
        w.a builder = request.b.f();
        String apiKey = CloudConfig.apiKey;
        // CloudConfig.apiKey must be set before the first request, or every call fails here.
        if (apiKey == null) {
            h.c("apiKey");
            throw null;
        }
        builder.b("api_key", apiKey);
        // Fresh timestamp for each request, in milliseconds since the epoch.
        builder.b("timestamp", String.valueOf(System.currentTimeMillis()));
        builder.b("device", deviceParam);
        w url = builder.a();
        new LinkedHashMap<>();
        w oldUrl = request.b;
        String method = request.c_3;
        f0 body = request.e_2;
        LinkedHashMap tags;
        // Tags are copied into a new map, so the rebuilt request does not share the original's
        // map. An empty map skips the copy.
        if (request.f_3.isEmpty()) {
            tags = new LinkedHashMap<>();
        } else {
            Map requestTags = request.f_3;
            if (requestTags == null) {
                h.a("$this$toMutableMap");
                throw null;
            }
            tags = new LinkedHashMap<>(requestTags);
        }
        // Method, headers and body stay as they were; only the URL gains the three parameters.
        v headers = request.d.j().a();
        Map immutableTags = a1.l0.c.a(tags);
        return realChain.a(new c0(url, method, headers, body, immutableTags));
    }
}
