/*
 * Reports Glide image download progress per URL. registerComponents gives Glide an OkHttp client
 * whose ProgressInterceptor wraps each response body in ProgressResponseBody, which hands the raw
 * source to ProgressSource. ProgressDispatcher keeps a process-wide map from URL string to
 * listener. It throttles updates to whole-percent changes and posts them to the main thread, where
 * ProgressRunnable invokes the adapter's callback with a float percentage.
 */
package com.tech.chat.utils

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody
import android.content.Context
import android.os.Handler
import android.os.Looper
import okio.buffer
import app.image.scan.ProgressListenerAdapter
import app.image.scan.ProgressSource
import okio.BufferedSource
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.util.Collections

class ProgressAppGlideModule : AppGlideModule() {

    companion object {

        fun registerListener(url: String, listener: ProgressUpdateListener) {
            ProgressDispatcher.registerListener(
                url,
                listener
            )
        }

        fun unregisterListener(url: String?) {
            ProgressDispatcher.unregisterListener(url)
        }
    }

    /**
     * Replacing rather than appending the GlideUrl to InputStream loader sends every Glide
     * GlideUrl load through this client, so each response gets the progress wrapper.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val request = OkHttpClient.Builder()
            .apply { interceptors().add(ProgressInterceptor()) }
            .let { it.build() }
        val factor = OkHttpUrlLoader.Factory(request)
        registry.replace(GlideUrl::class.java, InputStream::class.java, factor)
    }


    class ProgressInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()

            // The body is wrapped after proceed returns and is keyed by the request URL;
            // response.body!! throws if the response has no body.
            val response = chain.proceed(request)

            // A new dispatcher per response costs little, because listeners and last percentages
            // live in the shared companion maps and only the main-thread Handler belongs to the
            // instance.
            val listener = ProgressDispatcher()

            return response.newBuilder().apply {
                body(ProgressResponseBody(request.url, response.body!!, listener))
            }.build()
        }
    }

    class ProgressDispatcher : ProgressCallback {

        companion object {
            /**
             * Synchronized because registration runs on the caller's thread while onProgress runs
             * on whichever thread reads the body. Keys must match url.toString() of the request
             * URL exactly.
             */
            private val listeners = Collections.synchronizedMap(HashMap<String, ProgressUpdateListener>())
            private val lastPercents = Collections.synchronizedMap(HashMap<String, Long>())

            fun registerListener(url: String, listener: ProgressUpdateListener) {
                listeners[url] = listener
            }

            fun unregisterListener(url: String?) {
                listeners.remove(url)
                lastPercents.remove(url)
            }
        }

        private val mainHandler = Handler(Looper.getMainLooper())

        fun onProgress(url: HttpUrl?, bytesRead: Long, contentLength: Long) {
            val key = url.toString()
            // Once bytesRead reaches contentLength the listener and its last percent are removed,
            // yet the already captured listener still receives this final update.
            listeners[key]?.let { listener ->
                if (contentLength <= bytesRead) unregisterListener(key)
                var params = false
                if (bytesRead == 0L || contentLength == bytesRead) {
                    params = true
                } else {
                    val lastPercent = lastPercents[key]
                    // Integer percent, e.g. 50 of 200 bytes gives 25; a later read at 51 bytes
                    // still gives 25 and posts nothing.
                    val percent = (100.0F * bytesRead / contentLength / 1.0F).toLong()
                    if (lastPercent == null || percent != lastPercent) {
                        params = true
                        lastPercents[key] = percent
                    }
                }
                if (params) {
                    mainHandler.post(
                        ProgressRunnable(
                            listener,
                            bytesRead,
                            contentLength
                        )
                    )
                }
            }
        }

        class ProgressRunnable(
            private val listener: ProgressUpdateListener,
            private val bytesRead: Long,
            private val contentLength: Long
        ) : Runnable {

            /**
             * Listeners must be ProgressListenerAdapter instances or this cast throws; e.g. 50 of
             * 200 bytes delivers 25.0.
             */
            override fun run() {
                ((listener as ProgressListenerAdapter).listener)?.invoke(bytesRead * 100.0F / contentLength)
            }
        }
    }

    class ProgressResponseBody(
        @JvmField val url: HttpUrl,
        @JvmField val responseBody: ResponseBody,
        @JvmField val progressListener: ProgressCallback
    ) : ResponseBody() {

        private var bufferedSource: BufferedSource? = null

        override fun contentType(): MediaType? = responseBody.contentType()

        override fun contentLength(): Long = responseBody.contentLength()

        /**
         * Wrapped lazily once and cached, so repeated source() calls share one buffered stream
         * instead of each building a new wrapper over the same source.
         */
        override fun source(): BufferedSource {
            if (bufferedSource == null) {
                val source = responseBody.source()
                bufferedSource =
                    ProgressSource(this, source, source).buffer()
            }
            return bufferedSource as BufferedSource
        }
    }

    interface ProgressUpdateListener

    interface ProgressCallback
}
