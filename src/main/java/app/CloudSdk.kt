package app

import android.content.Context

/**
 * The face-match cloud SDK's settings, read by its client (cloud.ixtero.api.RetrofitManager and its
 * interceptors): the application context, the api key sent with each request and the secret that
 * signs it. Each must be set before the first request.
 */
object CloudSdk {
    lateinit var appContext: Context
    lateinit var apiKey: String
    lateinit var apiSecret: String
}
