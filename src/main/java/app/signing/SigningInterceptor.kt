/*
 * OkHttp interceptor that signs every outgoing request and forwards a copy carrying the signature.
 * It joins the uppercased method, encoded path, encoded query and body text with newlines,
 * computes HMAC-SHA256 over that string keyed with CloudSdk.apiSecret, and Base64-encodes the
 * digest into an X-Signature header.
 */
package app.signing

import app.CloudSdk
import app.device.core.util.log.Logger2
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import org.apache.commons.codec.binary.Base64
import org.apache.commons.codec.binary.StringUtils
import org.apache.commons.codec.digest.HmacUtils
import java.nio.charset.StandardCharsets
import java.util.Locale
import javax.crypto.Mac

class SigningInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast assumes OkHttp's own RealInterceptorChain; any other Chain implementation
        // throws ClassCastException here.
        val realChain = chain as RealInterceptorChain
        val req = realChain.request()
        val body = req.body
        // 请求体
        val buffer = okio.Buffer()
        body?.writeTo(buffer)
        // The body is decoded with the charset from its content type, falling back to UTF-8 when
        // there is no body, no content type or no charset parameter.
        val charset = body?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        // 签名
        val secret = CloudSdk.apiSecret
        val method = req.method.uppercase(Locale.getDefault())
        val path = req.url.encodedPath
        val query = req.url.encodedQuery
        // A missing query or body becomes an empty string, so all three separators always stay.
        // For example, GET /v1/items?a=1 with no body signs "GET\n/v1/items\na=1\n".
        val signString = method + "\n" + path + "\n" + (query ?: "") + "\n" + buffer.readString(charset)
        Logger2.companion.log("CloudSdk", "signString=$signString")

        // HMAC-SHA256
        val bytesToSign = StringUtils.getBytesUtf8(secret)
        val bytesToSignHmac = StringUtils.getBytesUtf8(signString)
        val digest = try {
            val mac: Mac = HmacUtils.getHmacSha256(bytesToSign)
            mac.doFinal(bytesToSignHmac)
        } catch (e: IllegalStateException) {
            // The IllegalStateException is rethrown as an IllegalArgumentException that wraps the
            // original as its cause.
            throw IllegalArgumentException(e)
        }

        val signature = Base64.encodeBase64String(digest) ?: ""


        // 新的请求
        val newReq = req.newBuilder()
        // addHeader appends rather than replaces, so an X-Signature header already on the request
        // would remain next to this one.
        newReq.addHeader("X-Signature", signature)
        return realChain.proceed(newReq.build())
    }

}
