package app.update.net.interceptor

import a1.c0
import a1.g0_2
import a1.l0.c
import a1.l0.g.g_2
import a1.x
import app.update.UpdateSdk
import app.update.util.HexEncoder
import app.update.util.HmacUtils
import b1.f
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.LinkedHashMap
import java.util.Locale

class SignInterceptor : x {

    override fun intercept(chain: x.a): g0_2 {
        val realChain = chain as g_2
        val originalRequest: c0 = realChain.f
        // 1.构建签名字符串
        val requestBody = originalRequest.e_2
        val buffer = f()
        requestBody?.a(buffer)

        val mediaType = requestBody?.b()
        val charset: Charset =
            mediaType?.a(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

        val appSecret = UpdateSdk.getAppSecret()
        val method = originalRequest.c_3.toUpperCase(Locale.getDefault())
        val url = originalRequest.b.b()
        val queryString = originalRequest.b.d() ?: ""
        val bodyString = buffer.a(charset)
        val signatureString = "$method\n$url\n$queryString\n$bodyString"

        // 2.生成签名
        val key = HmacUtils.utf8Bytes(appSecret)
        val message = HmacUtils.utf8Bytes(signatureString)
        val sign = try {
            HmacUtils.getHmacSha256(key).doFinal(message)
        } catch (e: IllegalStateException) {
            throw IllegalArgumentException(e)
        }.run { HexEncoder.hexEncode(this) } ?: ""

        // 3.修改请求头
        val requestUrl = originalRequest.b
        val requestTagsMap: MutableMap<Class<*>, Any> =
            if (originalRequest.b().isEmpty())
                LinkedHashMap()
            else
                LinkedHashMap(originalRequest.b())

        val headersBuilder = originalRequest.d.j()
        headersBuilder.a("X-Auth-Token", sign)
        headersBuilder.a("X-Encrypt-Device", "1")
        checkNotNull(requestUrl) { "url == null" }
        val headers = headersBuilder.a()

        return realChain.a(c0(requestUrl, originalRequest.c_3, headers, requestBody, c.a(requestTagsMap)))
    }
}
