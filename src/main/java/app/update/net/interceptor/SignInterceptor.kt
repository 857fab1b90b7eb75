/*
 * Signs each outgoing request with an HMAC-SHA256 over its method, encoded path, query and body,
 * keyed by the secret held in UpdateSdk. The hex result is added as a header along with a second
 * fixed header, and the rebuilt request continues down the chain. UpdateSdk.init must already have
 * stored the secret, or reading it throws.
 */
package app.update.net.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import app.update.UpdateSdk
import org.apache.commons.codec.binary.Hex
import org.apache.commons.codec.binary.StringUtils
import org.apache.commons.codec.digest.HmacUtils
import okio.Buffer
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Locale

class SignInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val originalRequest: Request = realChain.request()
        // 1.构建签名字符串
        val requestBody = originalRequest.body
        val buffer = Buffer()
        // Copies the body into a separate buffer for signing; a request without a body leaves the
        // buffer empty, so the body part of the signature is an empty string.
        requestBody?.writeTo(buffer)

        val mediaType = requestBody?.contentType()
        val charset: Charset =
            mediaType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

        val appSecret = UpdateSdk.getAppSecret()
        val method = originalRequest.method.toUpperCase(Locale.getDefault())
        val url = originalRequest.url.encodedPath
        val queryString = originalRequest.url.query ?: ""
        val bodyString = buffer.readString(charset)
        // For a GET of /v1/check?a=1 with no body, the lines GET, /v1/check, a=1 and an empty line
        // are joined by newlines; a missing query still adds its empty line.
        val signatureString = "$method\n$url\n$queryString\n$bodyString"

        // 2.生成签名
        val key = StringUtils.getBytesUtf8(appSecret)
        val message = StringUtils.getBytesUtf8(signatureString)
        val sign = try {
            HmacUtils.getHmacSha256(key).doFinal(message)
        } catch (e: IllegalStateException) {
            throw IllegalArgumentException(e)
        }.run { Hex.encodeHexString(this) } ?: ""

        // 3.修改请求头
        val requestUrl = originalRequest.url

        val headersBuilder = originalRequest.headers.newBuilder()
        // add keeps any headers of the same name already on the request rather than replacing
        // them.
        headersBuilder.add("X-Auth-Token", sign)
        headersBuilder.add("X-Encrypt-Device", "1")
        checkNotNull(requestUrl) { "url == null" }
        val headers = headersBuilder.build()

        // method, body and tags stay as they were: newBuilder copies them
        return realChain.proceed(originalRequest.newBuilder().headers(headers).build())
    }
}
