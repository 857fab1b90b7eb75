/*
 * Signs each outgoing HTTP request with an HMAC-SHA256 over its method, path, query and body, then
 * sends it on with the Base64 signature in an X-Signature header. The body is copied into a buffer
 * only so it can be read as text, and the request passed on keeps its original body.
 */
package app.net.signing

import com.qb.account.utils.HmacUtil
import org.apache.commons.codec.binary.Base64
import app.util.ext.logDebug
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okio.Buffer
import java.nio.charset.StandardCharsets
import java.util.Locale

class SigningInterceptor : Interceptor{
    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        val request: Request = chain.request()
        val requestBody: RequestBody? = request.body
        val buffer = Buffer()
        requestBody?.writeTo(buffer)
        val contentType = requestBody?.contentType()
        val charset = contentType?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val method = request.method
        val queryParam = buffer.readString(charset)
        // Fields are joined by newlines, and an empty query or empty body still leaves its line,
        // so a body-less GET /v1/a?x=1 signs "GET\n/v1/a\nx=1\n".
        val signContent =
            "${method.uppercase(Locale.getDefault())}\n${request.url.encodedPath}\n${(request.url.encodedQuery ?:"" )}\n$queryParam"
        logDebug(msg = "signString=$signContent")
        val signByte = HmacUtil.hmacSha256("SIGN_KEY_PLACEHOLDER", signContent)
        val sign = Base64.encodeBase64String(signByte)?:""
        val build = request.newBuilder()
        //添加X-Signature的请求头
        build.addHeader("X-Signature", sign)
        return chain.proceed(request.newBuilder().headers(build.build().headers).build())
    }
}
