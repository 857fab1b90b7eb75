package app.net.signing;

import a1.c0;
import a1.f0;
import a1.g0_2;
import a1.h0;
import a1.l0.g.g_2;
import a1.x;
import a1.y;

import b1.f;

import app.chat.common.util.crypto.CryptoHelper;
import app.util.ext.CommonExtensionsKt;

import y0.u.c.h;

// Encrypts POST request bodies and decrypts every response body.
public final class EncryptInterceptor implements x {
    public static final y jsonMediaType;

    @Override
    public g0_2 intercept(x.a chainArg) {
        String text;
        if (chainArg == null) {
            h.a("chain");
            throw null;
        }
        g_2 chain = (g_2) chainArg;
        c0 request = chain.f;
        if (h.a((Object) request.c_3, (Object) "POST")) {
            f0 body = request.e_2;
            f buffer = new f();
            if (body != null) {
                body.a(buffer);
            }
            String plainBody = buffer.u();
            text = CryptoHelper.Companion.encrypt(plainBody, "YOUR_KEY");
            c0.a builder = new c0.a(request);
            builder.a(f0.a_4.a(jsonMediaType, text));
            request = builder.a();
            CommonExtensionsKt.logDebug(this, "加密完成");
        }
        g0_2 response = chain.a(request);
        h0 responseBody = response.m;
        if (responseBody != null) {
            text = CryptoHelper.Companion.decrypt(responseBody.b(), "YOUR_KEY");
            CommonExtensionsKt.logError(this, "解密后数据:" + text);
            g0_2.a responseBuilder = new g0_2.a(response);
            responseBuilder.g_3 = h0.b.a(jsonMediaType, text);
            response = responseBuilder.a();
        }
        CommonExtensionsKt.logDebug(this, "解密完成");
        return response;
    }

    static {
        jsonMediaType = y.f_3.b("application/json; charset=UTF-8");
    }
}
