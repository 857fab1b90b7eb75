/*
 * OkHttp interceptor that takes each POST request's whole body as UTF-8 text, encrypts it with
 * CryptoHelper and sends it on as a JSON body. It then reads any response body, decrypts it and
 * rebuilds the response with the plain text as JSON. Requests other than POST pass through
 * unencrypted, but their responses are still decrypted.
 */
package app.net.signing;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;

import app.chat.common.util.crypto.CryptoHelper;
import app.util.ext.CommonExtensionsKt;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

// Encrypts POST request bodies and decrypts every response body.
public final class EncryptInterceptor implements Interceptor {
    /**
     * Content type given to both the encrypted request body and the decrypted response body,
     * whatever type the originals had.
     */
    public static final MediaType jsonMediaType;

    @Override
    public Response intercept(Interceptor.Chain chainArg) throws IOException {
        String text;
        if (chainArg == null) {
            Intrinsics.checkParameterIsNotNull(chainArg, "chain");
            throw null;
        }
        // The cast expects OkHttp's own chain class; any other Chain implementation fails here
        // with ClassCastException.
        RealInterceptorChain chain = (RealInterceptorChain) chainArg;
        Request request = chain.request();
        if (Intrinsics.areEqual((Object) request.method(), (Object) "POST")) {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            // A POST with no body encrypts the empty string, so the server still receives an
            // encrypted payload.
            if (body != null) {
                body.writeTo(buffer);
            }
            String plainBody = buffer.readUtf8();
            text = CryptoHelper.Companion.encrypt(plainBody, "YOUR_KEY");
            Request.Builder builder = request.newBuilder();
            builder.post(RequestBody.create(jsonMediaType, text));
            request = builder.build();
            CommonExtensionsKt.logDebug(this, "加密完成");
        }
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // string() reads and consumes the body in one pass, so the rebuilt response must carry the
        // decrypted text in a new body.
        if (responseBody != null) {
            text = CryptoHelper.Companion.decrypt(responseBody.string(), "YOUR_KEY");
            CommonExtensionsKt.logError(this, "解密后数据:" + text);
            Response.Builder responseBuilder = response.newBuilder();
            responseBuilder.body(ResponseBody.create(jsonMediaType, text));
            response = responseBuilder.build();
        }
        CommonExtensionsKt.logDebug(this, "解密完成");
        return response;
    }

    static {
        jsonMediaType = MediaType.get("application/json; charset=UTF-8");

    }
}
