package com.tech.chat.utils

import a1.a0
import a1.g0_2
import a1.h0
import a1.w
import a1.x
import a1.y
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.common.ext.buffer
import app.image.scan.ProgressListenerAdapter
import app.image.scan.ProgressSource
import b1.h
import java.io.InputStream

class ProgressAppGlideModule : g.g.a.r.a() {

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

    override fun a(context: Context, glide: g.g.a.c, registry: g.g.a.i) {
        val request = a0.a()
            .apply { d_3.add(ProgressInterceptor()) }
            .let { a0(it) }
        val factor = g.g.a.o.a.c.a(request)
        registry.a_4.b(g.g.a.p.p.g_2::class.java, InputStream::class.java, factor)
    }


    class ProgressInterceptor : x {

        override fun intercept(chain: x.a): g0_2 {
            chain as a1.l0.g.g_2
            val request = chain.f

            val response = chain.a(request)

            // A new dispatcher per response is enough because listeners and last percents live in
            // the companion.
            val listener = ProgressDispatcher()

            return response.c().apply {
                g_3 = ProgressResponseBody(request.b, response.m!!, listener)
            }.a()
        }
    }

    class ProgressDispatcher : ProgressCallback {

        companion object {
            /**
             * Shared by every dispatcher instance and keyed by the URL string, so each URL has one
             * listener and a new registration replaces the old one.
             */
            private val listeners = HashMap<String, ProgressUpdateListener>()
            private val lastPercents = HashMap<String, Long>()

            fun registerListener(url: String, listener: ProgressUpdateListener) {
                listeners[url] = listener
            }

            fun unregisterListener(url: String?) {
                listeners.remove(url)
                lastPercents.remove(url)
            }
        }

        private val mainHandler = Handler(Looper.getMainLooper())

        fun onProgress(url: w?, bytesRead: Long, contentLength: Long) {
            val key = url.toString()
            // The listener stays captured after it is unregistered on completion, so the final
            // update is still posted. Later calls for this URL find nothing.
            listeners[key]?.let { listener ->
                if (contentLength <= bytesRead) unregisterListener(key)
                var params = false
                // Posts on the first read, on completion, and when the truncated percent changes.
                // With 2000 bytes, reads at 25 and 35 both give 1%, so only the first posts.
                if (bytesRead == 0L || contentLength == bytesRead) {
                    params = true
                } else {
                    val lastPercent = lastPercents[key]
                    val percent = (100.0F * bytesRead / contentLength / 1.0F).toLong()
                    if (lastPercent == null || percent != lastPercent) {
                        params = true
                        lastPercents[key] = percent
                    }
                }
                if (params) {
                    // Callbacks always run on the main thread.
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
             * Reports a Float percent: 512 of 2048 bytes gives 25.0. The listener must be a
             * ProgressListenerAdapter or the cast throws.
             */
            override fun run() {
                ((listener as ProgressListenerAdapter).callback)?.invoke(bytesRead * 100.0F / contentLength)
            }
        }
    }

    class ProgressResponseBody(
        val url: w,
        val responseBody: h0,
        val progressListener: ProgressCallback
    ) : h0() {

        private var bufferedSource: h? = null

        override fun e(): y? = responseBody.e()

        override fun d(): Long = responseBody.d()

        /**
         * The source is wrapped once and cached, so repeated calls share one ProgressSource.
         */
        override fun f(): h {
            if (bufferedSource == null) {
                val source = responseBody.f()
                bufferedSource =
                    buffer(ProgressSource(this, source, source))
            }
            return bufferedSource as h
        }
    }

    interface ProgressUpdateListener

    interface ProgressCallback
}
