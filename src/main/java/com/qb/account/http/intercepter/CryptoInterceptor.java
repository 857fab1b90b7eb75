/*
 * OkHttp interceptor that encrypts the body of each POST request and decrypts responses marked by
 * a header. For a POST it reads the whole body as text, encrypts it through DesUtil with the
 * Base64-decoded key from QBCommonConfig, and swaps in the ciphertext as the new body. The request
 * then goes down the chain. A response whose x-crypto header equals "des" has its body decrypted
 * with the same key and replaced by the plain text, and every other response is returned as
 * received.
 */
package com.qb.account.http.intercepter;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import android.util.Base64;

import okio.Buffer;

import com.qb.account.QBCommonConfig;
import com.qb.account.utils.DesUtil;
import com.qb.account.utils.Logger;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("ALL")
public final class CryptoInterceptor implements Interceptor {

    /**
     * Response header that marks an encrypted body; only the exact, case-sensitive value "des"
     * leads to decryption.
     */
    public static final String HEADER_CRYPTO = "x-crypto";
    public static final Companion Companion = new Companion();
    /**
     * Used as the content type of both the rebuilt request body and the decrypted response body,
     * whatever the original types were.
     */
    public static final MediaType MEDIA_TYPE = MediaType.Companion.get("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {
        if (chain == null) {
            Intrinsics.checkParameterIsNotNull(chain, "chain");
        }

        // The cast works only with OkHttp's own chain implementation; any other Chain makes it
        // throw ClassCastException.
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        //获取请求
        Request request = realInterceptorChain.request();
        //如果是post请求
        if (Intrinsics.areEqual("POST", request.method())) {
            RequestBody body = request.body();
            Buffer buffer = new Buffer();
            // With a null body the buffer stays empty, so an empty string is encrypted and posted
            // in its place.
            if (body != null) {
                body.writeTo(buffer);
            }
            MediaType contentType = null;
            if (body != null) {
                contentType = body.contentType();
            }
            //内容类型
            Charset charset = null;
            if (contentType != null) {
                // The charset comes from the Content-Type parameter; a type without one, such as
                // plain "application/json", falls through to UTF-8 below.
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            if (charset == null) {
                charset = StandardCharsets.UTF_8;
                Intrinsics.checkExpressionValueIsNotNull(charset, "StandardCharsets.UTF_8");
            }
            //内容
            String content = buffer.readString(charset);
            //加密数据
            DesUtil.Companion companion = DesUtil.Companion;
            // The key is decoded again on every request, so a changed secret key in QBCommonConfig
            // applies from the next call onward.
            byte[] key= Base64.decode(QBCommonConfig.INSTANCE.getSecretKey(),Base64.DEFAULT);
            byte[] encypt = companion.encrypt(content, key);

            // The builder copies URL, headers and tags from the old request; only the body is
            // replaced.
            Request.Builder newRequestbuilder = new Request.Builder(request);
            RequestBody requestBody = RequestBody.Companion.create(MEDIA_TYPE, encypt);
            newRequestbuilder.post(requestBody);
            request = newRequestbuilder.build();
        }
        //执行请求
        Response response = realInterceptorChain.proceed(request);
        if (response.header(HEADER_CRYPTO) != null) {
            String hearder = response.header(HEADER_CRYPTO);

            //加密数据
            boolean b = kotlin.text.StringsKt.equals(hearder, "des", false);
            // A missing header or any other value leaves the response untouched.
            if (b) {
                ResponseBody body = response.body();
                if (body != null) {
                    DesUtil.Companion companion = DesUtil.Companion;
                    // bytes() reads the original body to the end and closes it, so the response
                    // must be rebuilt with a new body.
                    byte[] bytes = body.bytes();
                    byte[] keyu=Base64.decode(QBCommonConfig.INSTANCE.getSecretKey(),Base64.DEFAULT);
                    String decypt = companion.decrypt(bytes,keyu);
                    Logger.Companion.e("Response", "解密后数据:"+decypt);

                    Response.Builder newRespBuilder = new Response.Builder(response);
                    newRespBuilder.body(ResponseBody.Companion.create(MEDIA_TYPE, decypt));
                    response = newRespBuilder.build();
                }
            }
        }
        return response;
    }

    public final static class Companion {
        public Companion() {
        }

    }
}
