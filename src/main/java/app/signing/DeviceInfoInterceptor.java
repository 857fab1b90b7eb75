/*
 * Appends three query parameters to each outgoing OkHttp request before passing it down the chain:
 * the SDK api key, the current time in milliseconds, and a Base64 form of a freshly built Device
 * serialised to JSON. The device JSON is also logged under the CloudSdk tag. RetrofitManager
 * registers this interceptor ahead of SigningInterceptor. OkHttp runs application interceptors in
 * the order they are added, so SigningInterceptor receives the URL with these parameters already
 * on it.
 */
package app.signing;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

import app.CloudSdk;
import app.device.core.util.log.Logger2;

import com.google.gson.Gson;
import com.tech.qb.cloudsdk.bean.Device;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.StringUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 在请求 URL 上追加 api_key、时间戳和编码后的设备信息
 */
public final class DeviceInfoInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        if (chain == null) {
            Intrinsics.checkParameterIsNotNull(chain, "chain");
            throw null;
        }
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request request = realChain.request();
        // A new Device is serialised on every call rather than cached.
        String deviceJson = new Gson().toJson(new Device(), Device.class);
        Logger2.companion.log("CloudSdk", "device:" + deviceJson);
        Intrinsics.checkExpressionValueIsNotNull(deviceJson, "deviceJson");
        byte[] bytes = deviceJson.getBytes(StandardCharsets.UTF_8);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        // The flags turn off line chunking and select the URL-safe alphabet, so the value has no
        // line breaks, '+' or '/'. Every 3 JSON bytes become 4 characters; for example, 30 bytes
        // give 40.
        String deviceParam = StringUtils.newStringUtf8(Base64.encodeBase64(bytes, false, true, Integer.MAX_VALUE));
        // Falls back to an empty value so addQueryParameter never receives null.
        if (deviceParam == null) {
            deviceParam = "";
        }
        HttpUrl.Builder builder = request.url().newBuilder();
        String apiKey = CloudSdk.apiKey;
        // CloudSdk.apiKey must be set before the first request, or every call fails here.
        if (apiKey == null) {
            Intrinsics.throwUninitializedPropertyAccessException("apiKey");
            throw null;
        }
        // addQueryParameter percent-encodes the value and appends it after any existing parameters
        // rather than replacing them, so a URL that already has api_key ends up with two.
        builder.addQueryParameter("api_key", apiKey);
        builder.addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()));
        builder.addQueryParameter("device", deviceParam);
        HttpUrl url = builder.build();
        new LinkedHashMap<>();
        HttpUrl oldUrl = request.url();
        String method = request.method();
        RequestBody body = request.body();
        // Method, headers, body and tags stay as they were (newBuilder copies the tags into a new
        // map); only the URL gains the three parameters.
        return realChain.proceed(request.newBuilder().url(url).build());

    }
}
