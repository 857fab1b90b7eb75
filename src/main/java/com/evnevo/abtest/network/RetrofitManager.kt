/*
 * Holds one shared Retrofit client for the A/B test network layer, built lazily the first time
 * instance is read. The init block reads the companion baseUrl, so baseUrl must be assigned before
 * instance is first touched, or the lateinit read throws. Responses and requests are converted by
 * DesGsonConverterFactory, calls may return RxJava2 types, and every exchange is logged through
 * Logger.
 */
package com.evnevo.abtest.network

import com.evnevo.abtest.network.converter.DesGsonConverterFactory
import com.evnevo.abtest.utils.Logger
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

class RetrofitManager private constructor() {
    lateinit var retrofit: Retrofit
        private set

    companion object {
        @JvmStatic
        val instance: RetrofitManager by lazy { RetrofitManager() }

        /**
         * Read only once, when instance is created; changing it later does not affect the already
         * built client.
         */
        lateinit var baseUrl: String
    }

    init {
        val builder = Retrofit.Builder()
                .addConverterFactory(DesGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(getHttpClient())
                .baseUrl(baseUrl)
        retrofit = builder.build()
    }

    /**
     * 获取  OkHttpClient
     * @return OkHttpClient
     */
    private fun getHttpClient(): OkHttpClient {
        // BODY logs headers and full bodies of every request and response.
        val logLevel = HttpLoggingInterceptor.Level.BODY
        val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Logger.d("abtestcenter", message)
            }
        })
        logging.level = logLevel
        val client = OkHttpClient.Builder()
        // Connect, read and write each time out after 30 seconds.
        client.connectTimeout(30, TimeUnit.SECONDS)
        client.readTimeout(30, TimeUnit.SECONDS)
        client.writeTimeout(30, TimeUnit.SECONDS)
        client.addInterceptor(logging)
        return client.build()
    }
}
